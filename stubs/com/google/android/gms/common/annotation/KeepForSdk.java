// Stand-in for the Play services annotation of the same name, which Maven Central does not serve.
// It only marks code that the SDK keeps; it has no effect here.
package com.google.android.gms.common.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface KeepForSdk {
}
