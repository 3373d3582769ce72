/*
 * Runs a fifteen-question quiz on one libGDX stage: a question panel and four option panels, a
 * banner that slides in between questions, a sliding final-answer dialog, a money display and an
 * optional countdown. Control passes through tween callbacks whose trigger type works as a branch
 * flag. The banner timelines end with END to load a question or with COMPLETE to advance the
 * counter, and the answer result ends with END to go on or with COMPLETE to open the prize dialog.
 * Banner delays use the shared static Timer, while the countdown runs on its own Timer instance.
 * Every tween runs on the tweens manager, which render advances each frame. questionNumber,
 * safeLevel and textBuilder are shared by these callbacks, and show must run after the constructor
 * so the input multiplexer and dialogs exist.
 */
package com.telbelio.hotseat.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.telbelio.hotseat.core.AnswerPanel;
import com.telbelio.hotseat.core.GameAssets;
import com.telbelio.hotseat.core.GameHud;
import com.telbelio.hotseat.core.GameSettings;
import com.telbelio.hotseat.core.LockoutEffect;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Back;

/**
 * Main gameplay screen for Hot Seat.
 * Handles the quiz loop, UI layout, sound/speech, scoring, and end-state dialogs.
 */
public class GameScreen implements Screen
{
	/**
	 * Current question, 1 to 15 during play and 0 before the first one; advanceQuestion briefly
	 * sets it back to 10 at the level 11 boundary, so the following advance lands on 11.
	 */
	public int questionNumber;
	/**
	 * Shared scratch buffer for label text, reused by the countdown, the prize code and the
	 * question title; each user sets length to 0 before appending.
	 */
	public com.badlogic.gdx.utils.StringBuilder textBuilder = new com.badlogic.gdx.utils.StringBuilder();
	private BitmapFont titleFont;
	public BitmapFont bodyFont, captionFont;
	private BitmapFont smallFont;
	private Label.LabelStyle titleLabelStyle;
	public Label.LabelStyle bodyLabelStyle, captionLabelStyle;
	public PrizeDialog endScreen;
	public QuitDialog quitDialog;

	private Label moneyLabel;
	private Table timerTable;
	private Label timerLabel;
	
	public com.telbelio.hotseat.questions.QuizManager questions;
	private boolean answerLocked, finished, answerCorrect;
	/**
	 * Follows questionNumber until it reaches 11, then is set to 15 and stays there until restart;
	 * handleLevelChange keys the ad on it.
	 */
	private int safeLevel;
	private boolean backPressed, resumePending;

	/**
	 * Five countdown choices, 20 to 100 seconds in steps of 20, filled in the constructor.
	 */
	public Array<Integer> secondsOptions;
	/**
	 * Holds the question panel first, then options A to D, so the loops in hideAnswers,
	 * resetAnswers, clearAnswers and releaseResources reach the question panel too.
	 */
	public Array<AnswerPanel> answers = new Array<>();
	private AnswerPanel questionItem, optionB, optionC, optionD, optionA;
	public LockoutEffect lockoutEffect;
	private Table questionBanner;
	private Window confirmWindow;
	private Table confirmTable;
	private Label bannerLabel;
	/**
	 * Below-screen position of confirmTable saved by buildFinalDialog; each opening of the dialog
	 * jumps back here before sliding up.
	 */
	private float dialogStartX, dialogStartY;

	
	public Group root= new Group();
	public Skin skin;
	public TextureAtlas atlas;
	public GameAssets assets;
	public HotSeatGame game;
	public Stage stage;
	public GameHud hud;
	private com.badlogic.gdx.InputMultiplexer inputMux;
	public PanelDrawables backgrounds;
	private com.badlogic.gdx.graphics.Texture fontTexture;
	/** Game settings instance */
	public GameSettings settings;
	/** Button styles used by the screen's buttons */
	public TextButton.TextButtonStyle fillButtonStyle, choiceButtonStyle, captionButtonStyle;
	/** Letter of the chosen option, checked when the final answer is confirmed */
	public String selectedLetter = "";
	/**
	 * These defaults match setPrize's default case and resetPrize, so leaving before any correct
	 * answer reports zero.
	 */
	public String prizeAmount = "0", prizeText = "Go home with nothing";
	/**
	 * Lower-cased in the constructor and used in prize and banner text and as the atlas region
	 * name of the coin image.
	 */
	public String currencyName = "naira";
	/** Seconds remaining in the countdown timer */
	private int secondsLeft = 61;

	/** Plays the result sound and dismisses the confirmation dialog when its animation ends. */
	private TweenCallback dismissDialogListener = new TweenCallback()
	{
		@Override
		public void onEvent(int type, BaseTween<?> result) 
		{
			switch (type)
			{
			case TweenCallback.END:
				if(answerCorrect)assets.playSound(assets.applauseSound);
				else assets.playSound(assets.laughterSound);
				// falls through to hide the dialog
			case TweenCallback.COMPLETE:
				// Cleared on both paths, so a later END plays applause only if the yes handler
				// sets it again.
				answerCorrect = false;
				confirmWindow.setVisible(false);
				break;
			}
		}
	};
	/** Marks the back state on the first event and restores input and the countdown on the second. */
	private TweenCallback backKeyListener = new TweenCallback()
	{
		@Override
		public void onEvent(int type, BaseTween<?> result) 
		{
			switch (type)
			{
			case TweenCallback.END:
				backPressed = true;
				break;
			case TweenCallback.COMPLETE:
				if(settings.isTimerEnabled()) countdownTimer.start();
				root.setTouchable(Touchable.enabled);
				backPressed = false;
				resumePending = false;
				break;
			}
		}
	};
	/** Countdown timer task for question purposes */
	private Timer.Task countdownTask = new Timer.Task()
	{
		@Override
		public void run() 
		{
			// setCountdownActive(true) sets 60 and schedules with no delay, a one-second interval
			// and 60 repeats, giving 61 runs: the first, at once, shows 59, the 50th (after 49 s)
			// shows 10 and starts the alarm, the 60th shows 0. The 61st makes it -1 and changes
			// nothing shown.
			secondsLeft--;
			if(secondsLeft >=0)
			{
				textBuilder.length = 0;
				textBuilder.append(secondsLeft);
				timerLabel.setText(textBuilder);
				if(secondsLeft == 10)assets.setAlarmPlaying(true);
			}
			
			// Only the exact value 0 opens the prize dialog, so a run below zero does not open it
			// again.
			if(secondsLeft == 0)
			{
				endScreen.setShowing(true);
				assets.playSound(assets.laughterSound);
			}
		
		}
	};

	/**
	 * Read once when the screen is built; resize is empty, so all sizes and positions below keep
	 * these values.
	 */
	public float screenWidth = Gdx.graphics.getWidth(),
			screenHeight = Gdx.graphics.getHeight();
	
	/**
	 * A separate Timer from the one behind Timer.schedule, so stopping the countdown leaves the
	 * banner delays running.
	 */
	public Timer countdownTimer = new Timer();
	public TweenManager tweens = new TweenManager();
	
	public GameScreen(HotSeatGame main)
	{
		this.game = main;
		this.assets = game.assets;
		this.settings = game.settings;
		currencyName = settings.getCurrency();
		currencyName = currencyName.toLowerCase();
		this.atlas = assets.gameAtlas;
		this.skin = assets.gameSkin;
		this.backgrounds = new PanelDrawables(this);
		this.fontTexture = game.fontTexture;
		this.lockoutEffect = new LockoutEffect(this);
		lockoutEffect.initialize();
		
		// Fonts come before styles, and both before the panels below, which take bodyLabelStyle;
		// backgrounds must already exist because createStyles reads its drawables.
		createFonts();
		createStyles();
		
		this.stage = new Stage(game.viewport, game.batch);
		this.root.setSize(screenWidth, screenHeight);
		this.stage.addActor(root);

		Table table = new Table();
		Table fixed = new Table();

		fixed.setBackground(assets.createGameBackground());
		fixed.setSize(screenWidth, screenHeight);
		
		table.setSize(screenWidth, screenHeight);
		
		questionItem = new AnswerPanel(this,  "1. ", bodyLabelStyle,  true, true);
		// The question panel takes no touches, so only the four option panels react.
		questionItem.setTouchable(Touchable.disabled);
		questionItem.showQuestion();
		optionA = new AnswerPanel(this, "A: ", bodyLabelStyle,  false,false );
		optionB = new AnswerPanel(this, "B: ",bodyLabelStyle, false,false );
		optionC = new AnswerPanel(this, "C: ", bodyLabelStyle,  false,false );
		optionD = new AnswerPanel(this,  "D: ", bodyLabelStyle,  false,false);

		optionA.showAnswerWithVisibility("Rooney Wayne", false);
		optionB.showAnswerWithVisibility("Rooney Wayne", false);
		optionC.showAnswerWithVisibility("Rooney Wayne", false);
		optionD.showAnswerWithVisibility("Rooney Wayne", false);
		
		questionItem.setAnimation(3, 0.5f);
		optionA.setAnimation(1, 1f);
		optionB.setAnimation(2, 1.2f);
		optionC.setAnimation(1, 1.4f);
		optionD.setAnimation(2, 1.6f);
		
		// getOption(0) later goes to the question panel and getOption(1) to getOption(4) to A to
		// D.
		answers.add(questionItem);
		answers.add(optionA);
		answers.add(optionB);
		answers.add(optionC);
		answers.add(optionD);

		Table layout = new Table();
		Table opts = new Table();

		// side pads each side of the option column by a tenth of the width and h is the minimum
		// panel height: 72 px and 90 px on a 720 px wide screen.
		float side= screenWidth / 10.0f;
		opts.defaults().expandX().fillX().padLeft(side).padRight(side);
		layout.defaults().expandX().fillX().pad(5);

		NinePatch panel = atlas.createPatch("dialog");
		panel.setColor(Color.CYAN);

		table.row();
		float h = screenWidth / 8.0f;
		layout.add(questionItem).width( screenWidth+ 10).minHeight(h).colspan(2);
		layout.row();
		
		opts.add(optionA).minHeight(h);
		opts.row();
		opts.add(optionB).minHeight(h);
		opts.row();
		opts.add(optionC).minHeight(h);
		opts.row();
		opts.add(optionD).minHeight(h);
		
		// The option column is 1.125 times the screen width, for example 810 px on a 720 px wide
		// screen.
		layout.add(opts).width(screenWidth+ (screenWidth/8.0f)).colspan(2);
		
		timerLabel = new Label("60", bodyLabelStyle);
		timerLabel.setAlignment(Align.center);
		timerTable = new Table();
		timerTable.pad(10);
		
		timerTable.setBackground(new TextureRegionDrawable (atlas.findRegion("timerBack")));
		timerTable.add(timerLabel);
		
		// A square a sixth of the width, pinned to the top-left corner: 120 px at (0, 1160) on a
		// 720 × 1280 screen.
		timerTable.setSize(screenWidth / 6.0f, screenWidth / 6.0f);
		timerTable.setPosition(0, screenHeight - timerTable.getHeight());

		table.pad(0);

		table.row();
		table.bottom().add(layout).width(screenWidth).minHeight(screenHeight/2.0f);

		// Children draw in the order added, so the background goes first and the panels over it;
		// the confirm window, money table, banner and timer are added later and draw above both.
		root.addActor(fixed);
		root.addActor(table);

		questions = new com.telbelio.hotseat.questions.QuizManager();
		hud = new GameHud(this);
		buildFinalDialog();

		// Banks are loaded here; questionRevealListener later picks one with selectBank.
		questions.loadAll();

		secondsOptions = new Array<>();

		secondsOptions.add(20);
		secondsOptions.add(40);
		secondsOptions.add(60);
		secondsOptions.add(80);
		secondsOptions.add(100);

		// Returns true for every key, so any key reaching it is consumed; Back or Escape toggles
		// the quit dialog. quitDialog is created further down, which works because no events
		// arrive until show installs inputMux.
		com.badlogic.gdx.InputAdapter listener = new com.badlogic.gdx.InputAdapter()
		{

			@Override
			public boolean keyDown(int keycode)
			{
				if(keycode == Keys.BACK || keycode == Keys.ESCAPE)
				{

					if(!quitDialog.shown)quitDialog.show("Do you want to quit?", "QUIT");
					else quitDialog.hide();
				}
				return true;
			}

		};

		buildMoneyLabel();

		// The stage sees each event first; keys it does not handle fall through to listener.
		inputMux = new com.badlogic.gdx.InputMultiplexer(stage, listener);

		 endScreen = new PrizeDialog(this);
		 quitDialog = new QuitDialog(this);
	
		buildBanner();
		// Panels start hidden; resetAnswers brings them in once the first question is loaded.
		hideAnswers();

		// Added last so the timer draws above every other root child.
		root.addActor(timerTable);

	}

	@Override
	public void show()
	{

		timerTable.setVisible(settings.isTimerEnabled());

		
		// The menu screen is released only once this screen is shown.
		if(game.menuScreen != null)game.menuScreen.dispose();
		
		game.setLoadingVisible(false, 0);
		// Input goes to this screen only from here on, not from the constructor.
		Gdx.input.setInputProcessor(inputMux);

		assets.resumeBackgroundMusic();

		// Starts the first cycle: 2 s later showBannerTimed slides this banner in, its COMPLETE
		// tag calls advanceQuestion, which moves from 0 to question 1 and schedules the slide that
		// loads it.
		showBanner("Question 1 to 10 are guaranteed. You go home with what you get.");

	}

	@Override
	public void render(float delta)
	{
		// Tweens advance by the frame delta before drawing. lockoutEffect draws after the stage,
		// so it appears on top.
		tweens.update(Gdx.graphics.getDeltaTime());
		stage.draw();
		lockoutEffect.render(stage.getBatch());
	}

	@Override
	public void resize(int width, int height)
	{}

	@Override
	public void pause()
	{}

	@Override
	public void resume()
	{}

	@Override
	public void hide()
	{
		// Question state is saved whenever this screen stops being the shown one.
		questions.saveAll();
	}

	@Override
	public void dispose()
	{}

	public void pulse(Actor actor)
	{
		// Yoyo repeats forever on tweens; it stops only when the manager kills it, as
		// releaseResources does.
		Tween.to(actor, 3, 1.0f).target(1.04f, 0.98f).repeatYoyo(-1, -5f).start(tweens);
	}

	private void showBanner(String message)
	{

		bannerLabel.setText(message);

		// The text changes at once, but the slide-in starts 2 s later on the shared static timer.
		Timer.schedule(new Timer.Task()
		{

			@Override
			public void run()
			{
				showBannerTimed();
			}

		}, 2.0f);

	}

	private void speakText(String text, boolean delayed)
	{
		// Speech happens only when voice is on; delayed is passed through unchanged.
		if (settings.isVoiceEnabled())
		{
			game.callback.speak(text, delayed);
		}
	}

	private void showQuestionText(int q)
	{

		String s = "";

		// For q from 1 to 15 the line names the same amount that setPrize pays for that level; a
		// number above 15 leaves s empty and blanks the banner.
		switch (q)
		{

			case 0:

				s = "";
				textBuilder.append("Questions 1 to 5 are guaranteed.");
				speakText(textBuilder.toString(), false);

				break;
			case 1:
				s = "Question 1 goes for 1000 " + currencyName;
				break;
			case 2:
				s = "Question 2 goes for 2000 " + currencyName;
				break;
			case 3:
				s = "Question 3 goes for 3000 " + currencyName;
				break;
			case 4:
				s = "Question 4 goes for 5000 " + currencyName;
				break;
			case 5:
				s = "Question 5 goes for 10000 " + currencyName;
				break;
			case 6:
				s = "Question 6 goes for 20000 " + currencyName;
				break;
			case 7:
				s = "Question 7 goes for 30000 " + currencyName;
				break;
			case 8:
				s = "Question 8 goes for 40000 " + currencyName;
				break;
			case 9:
				s = "Question 9 goes for 50000 " + currencyName;
				break;

			case 10:
				s = "Question 10 goes for 100000 " + currencyName;
				break;
				
			case 11:
				s = "Question 11 goes for 200000 " + currencyName;
				break;
				
			case 12:
				s = "Question 12 goes for 300000 " + currencyName;
				break;
				
			case 13:
				s = "Question 13 goes for 400000 " + currencyName;
				break;
			case 14:
				s = "Question 14 goes for 500000 " + currencyName;
				break;

			case 15:
				s = "Question 15 goes for 1000000 " + currencyName;
				break;

		}

		bannerLabel.setText(s);

	}

	private void setPrize(int level)
	{

		
				// Cleared once here, since each case appends exactly one amount. The moneyLabel
				// digits and prizeAmount use thousands separators from 10,000 up; 0 and any level
				// outside 1 to 15 fall to the default and give zero.
				textBuilder.length = 0;
		switch (level)
		{

			default:
				textBuilder.append(0);
				moneyLabel.setText(textBuilder);
				prizeAmount = "0";
				prizeText = "Go home with nothing";
				break;
			case 1:
				textBuilder.append("1000");
				moneyLabel.setText(textBuilder);
				prizeAmount = "1000";
				prizeText = "One thousand " + currencyName;
				break;
			case 2:
				textBuilder.append("2000");
				moneyLabel.setText(textBuilder);
				prizeAmount = "2000";
				prizeText = "Two thousand " + currencyName;
				break;
			case 3:
				textBuilder.append("3000");
				moneyLabel.setText(textBuilder);
				prizeAmount = "3000";
				prizeText = "Three thousand " + currencyName;
				break;
			case 4:
				textBuilder.append("5000");
				moneyLabel.setText(textBuilder);
				prizeAmount = "5000";
				prizeText = "Five thousand " + currencyName;
				break;
			case 5:
				textBuilder.append("10,000");
				moneyLabel.setText(textBuilder);
				prizeAmount = "10,000";
				prizeText = "Ten thousand " + currencyName;
				break;
			case 6:
				textBuilder.append("20,000");
				moneyLabel.setText(textBuilder);
				prizeAmount = "20,000";
				prizeText = "Twenty thousand " + currencyName;
				break;
			case 7:
				textBuilder.append("30,000");
				moneyLabel.setText(textBuilder);
				prizeAmount = "30,000";
				prizeText = "Thirty thousand " + currencyName;
				break;
			case 8:
				textBuilder.append("40,000");
				moneyLabel.setText(textBuilder);
				prizeAmount = "40,000";
				prizeText = "Forty thousand " + currencyName;
				break;
			case 9:
				textBuilder.append("50,000");
				moneyLabel.setText(textBuilder);
				prizeAmount = "50,000";
				prizeText = "Fifty thousand " + currencyName;
				break;
			case 10:
				textBuilder.append("100,000");
				moneyLabel.setText(textBuilder);
				prizeAmount = "100,000";
				prizeText = "One hundred thousand " + currencyName;
				break;
					case 11:
				textBuilder.append("200,000");
				moneyLabel.setText(textBuilder);
				prizeAmount = "200,000";
				prizeText = "Two hundred thousand " + currencyName;
				break;
					case 12:
				textBuilder.append("300,000");
				moneyLabel.setText(textBuilder);
				prizeAmount = "300,000";
				prizeText = "Three hundred thousand " + currencyName;
				break;
				case 13:
				textBuilder.append("400,000");
				moneyLabel.setText(textBuilder);
				prizeAmount = "400,000";
				prizeText = "Four hundred thousand " + currencyName;
				break;
				case 14:
				textBuilder.append("500,000");
				moneyLabel.setText(textBuilder);
				prizeAmount = "500,000";
				prizeText = "Five hundred thousand " + currencyName;
				break;
				
			case 15:
				textBuilder.append("1,000,000");
				moneyLabel.setText(textBuilder);
				prizeAmount = "1,000,000";
				prizeText = "One million " + currencyName;
				break;
		

		}

	}

	// *** Final answer dialog ***

	private void buildFinalDialog()
	{

		confirmWindow = new Window("", skin, "transparent");
		confirmWindow.setSize(screenWidth, screenHeight);


		confirmTable = new Table();

		confirmTable.setBackground(backgrounds.getSkyLong());
		// Width 1.2 times the screen and height a third of it: 864 × 240 on a 720 px wide screen.
		confirmTable.setSize(screenWidth + (screenWidth / 5.0f), screenWidth / 3);
		confirmTable.defaults().space(screenWidth / 16f);

		Label label = new Label("Your final answer?", bodyLabelStyle);

		TextButton yes = new TextButton("Yes", choiceButtonStyle);
		TextButton no = new TextButton("No", choiceButtonStyle);

		confirmTable.add(label).colspan(2).fillY().expandY();


		confirmTable.row();
		confirmTable.add(yes).fillX();
		confirmTable.add(no).fillX();
		// Centred horizontally with its top at the bottom edge, so it stays out of sight until
		// toggleConfirmDialog slides it up.
		confirmTable.setPosition((screenWidth / 2.0f) - (confirmTable.getWidth() / 2.0f), -confirmTable.getHeight());
		dialogStartX = confirmTable.getX();
		dialogStartY = confirmTable.getY();

		confirmWindow.addActor(confirmTable);

		root.addActor(confirmWindow);

		confirmWindow.setVisible(false);
		yes.addListener(new InputListener()
				{
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
					{
						// The alarm stops before the time check, so even a rejected tap silences
						// it.
						assets.setAlarmPlaying(false);
						// Once time has run out the tap is not handled and no answer is checked;
						// the countdown has already opened the prize dialog.
						if(settings.isTimerEnabled() && secondsLeft <= 0)return false;
						// Touch stays off until answerResultListener finishes after the 3 second
						// pause.
						root.setTouchable(Touchable.disabled);
						assets.playSound(assets.yesClickSound);
						playCheckpointSound();
						
						if(settings.isTimerEnabled())setCountdownActive(false);
					

						if (questions.checkAnswer(selectedLetter))
						{
							answerCorrect = true;
							// questionNumber is still the level just answered, so a right answer
							// to question 4 shows 5000.
							setPrize(questionNumber);

							for (AnswerPanel f:answers)
							{
								// Only the first panel whose letter equals the chosen one is
								// marked.
								if(f.getOriginalText().equals(selectedLetter))
								{
									f.setDelayed();
									f.finishHide();
									break;
								}

							}
							
							// The answered question is dropped and the banks refilled before the
							// next selectBank.
							questions.removeCurrent();
							questions.refillAll();

							// After 3 seconds answerResultListener gets END, which moves on to the
							// next question. The wrong path uses COMPLETE to end the game.
							Tween tween = Tween.call(answerResultListener).delay(3f).setCallbackTriggers(TweenCallback.END);
							tween.start(tweens);

						}
						else
						{

							onWrongAnswer();

						}
						// END makes dismissDialogListener play the result sound before hiding the
						// dialog.
						toggleConfirmDialog(false, TweenCallback.END);
						return true;
					}


				});
		no.addListener(new InputListener()
				{
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
					{
						assets.playSound(assets.backSound);
						clearAnswers();
						// COMPLETE hides the dialog without a sound. The selection is cleared so another
						// answer can be picked.
						toggleConfirmDialog(false, TweenCallback.COMPLETE);
						return true;
					}
				});
	}

	private void playCheckpointSound()
	{
		// Extra sound at the checkpoints 5, 10 and 15.
		if(questionNumber == 5 || questionNumber == 10 || questionNumber == 15)
		{
			assets.playSound(assets.levelCompleteSound);
		}
	}

	/* Advance to the next question or end the game. */
	private void advanceQuestion()
	{

		// Unlocked so the next question can be answered.
		answerLocked = false;

		// Question 15 answered: the game is won, so the prize dialog and lockout effect start and
		// no banner is scheduled.
		if (questionNumber == 15)
		{

			endScreen.setShowing(true);
			lockoutEffect.startSequence();

		}
		else
		{

			questionNumber++;

			// Sets safeLevel equal to questionNumber until it has reached 11; after that it is 15
			// and skips this.
			if (safeLevel < 11)
			{
				safeLevel = questionNumber;
			}

			// Gets safeLevel, which becomes 15 right after 11, so each ad shows at most once per
			// game.
			handleLevelChange(safeLevel);

			// At the level 11 boundary questionNumber goes back to 10 and safeLevel to 15; the
			// timed banner then ends with COMPLETE and calls advanceQuestion again, which makes
			// questionNumber 11, keeps safeLevel at 15, shows no ad and takes the normal path
			// below.
			if (safeLevel == 11)
			{

				safeLevel = 15;
				questionNumber = 10;
				showBanner("Question 11 to 15 are not guaranteed. If you fail, you go with 100000.");

			}
			else
			{
				// Normal path: the amount text is set now and the slide-in starts after 2 s; its
				// END tag makes questionRevealListener load the question.
				showQuestionText(questionNumber);

					Timer.schedule(new Timer.Task()
					{

						@Override
						public void run()
						{
							showBannerIn();
						}

					}, 2);

			}
		}

	}

	/* Show the ad when reaching levels 6 and 11. */
	private void handleLevelChange(int level)
	{
		switch (level)
		{
			case 6:
			case 11:
				game.callback.showAd();
				break;
				
			}
	}

	/* Handle wrong answer logic and schedule end-state transition. */
	public void onWrongAnswer()
	{
		// Touch stays off until answerResultListener gets COMPLETE 3 s later.
		root.setTouchable(Touchable.disabled);
		
		if(settings.isTimerEnabled())setCountdownActive(false);
		
		answerCorrect = false;
		for (AnswerPanel p:answers)
		{
			// Marks the panel whose option text equals questions.getAnswer(). This must
			// happen before removeCurrent drops the current question.
			if(p.getAnswerText().equals(questions.getAnswer()))
			{
				p.setDelayed();	
				p.finishHide();	
				break;
			}

		}
		
		// Runs after the loop above, which still needs the current question's answer.
		questions.removeCurrent();

		// COMPLETE makes answerResultListener open the prize dialog.
		Tween tween = Tween.call(answerResultListener).delay(3f).setCallbackTriggers(TweenCallback.COMPLETE);
		tween.start(tweens);
	}

	private TweenCallback answerResultListener = new TweenCallback()
	{

		@Override
		public void onEvent(int type, BaseTween<?> result)
		{
			switch (type)
			{

				// Correct answer: clear the board, advance, and show every answer again.
				case TweenCallback.END:
				
					// Panels are hidden and reset before advanceQuestion schedules the next
					// banner; the hud's answers are restored last.
					hideAnswers();
					clearAnswers();
					advanceQuestion();
					hud.restoreAnswers();
					
					break;

				case TweenCallback.COMPLETE:
				
					endScreen.setShowing(true);
					break;

				default:
					// Any other event returns before touch is re-enabled.
					return;
			}
			// Re-enables touch that the yes handler or onWrongAnswer turned off.
			root.setTouchable(Touchable.enabled);
		}


	};

	public void setFinished(boolean finished)
	{
		this.finished = finished;
	}

	private TweenCallback questionRevealListener = (type, result) ->
	{
		switch (type)
		{

			case TweenCallback.COMPLETE:

				advanceQuestion();
				break;

			case TweenCallback.END:

				// The bank follows questionNumber, which is 1 to 15 here.
				questions.selectBank(questionNumber);
				questions.shuffleQuestions();

				textBuilder.length = 0;
				// Title reads the number and a colon, for example "7: ".
				textBuilder.append(questionNumber).append(": ");

				questionItem.setTitle(textBuilder);
				textBuilder.length = 0;

				// The five lines go in the panel order: question text first, then options A to D.
				game.callback.clearLines();
				game.callback.addLine(questions.getOption(0));
				game.callback.addLine(questions.getOption(1));
				game.callback.addLine(questions.getOption(2));
				game.callback.addLine(questions.getOption(3));
				game.callback.addLine(questions.getOption(4));

				questionItem.showAnswer(questions.getOption(0));
				optionA.showAnswerWithVisibility(questions.getOption(1), true);
				optionB.showAnswerWithVisibility(questions.getOption(2), true);
				optionC.showAnswerWithVisibility(questions.getOption(3), true);
				optionD.showAnswerWithVisibility(questions.getOption(4), true);

				// Panels animate in only after their text is set.
				resetAnswers();

				speakText("Question number " + questionNumber, true);

				break;

		}
	};

	private TweenCallback bannerShownListener = (type, result) ->
	{
		switch (type)
		{

			case TweenCallback.END:

				// Reads the text when the banner reaches the centre, so speech matches what
				// showBanner or showQuestionText last set.
				speakText(bannerLabel.getText().toString(), false);
				break;

		}
	};
	
	private void buildBanner()
	{

		questionBanner = new Table();
		questionBanner.setColor(Color.GREEN);
		questionBanner.setTransform(true);
		// Same size as the confirm dialog: 1.2 times the width by a third of it.
		questionBanner.setSize(screenWidth + (screenWidth / 5.0f), screenWidth / 3f);

		questionBanner.setBackground(backgrounds.getLongBackground());

		bannerLabel = new Label("Questions 1 to 5 are guaranteed.", bodyLabelStyle);

		bannerLabel.setWrap(true);
		bannerLabel.setAlignment(Align.center);

		questionBanner.add(bannerLabel).expandX().fillX().width(screenWidth / 1.1f).padRight(screenWidth / 50.0f);
		// Centred horizontally with its bottom at the top edge, hidden until slid in.
		questionBanner.setPosition((screenWidth / 2.0f) - (questionBanner.getWidth() / 2.0f), screenHeight);

		root.addActor(questionBanner);

	}

	private void showBannerIn()
	{

		// Lifts the banner above the dialog and other children added later. On a 720 × 1280 screen
		// the banner is 240 px tall and stops at y 520.
		questionBanner.toFront();

		// Slides to the vertical centre in 0.5 s, holds 3 s and slides back above the top. It then
		// tags END, so questionRevealListener loads the question.
		Timeline.createSequence()
			.push(Tween.to(questionBanner, 1, 0.5f)
		  .target(questionBanner.getX(), (screenHeight / 2.0f) - (questionBanner.getHeight() / 2.0f)).setCallback(bannerShownListener).setCallbackTriggers(TweenCallback.END))
		  .pushPause(3.0f)
		  .push(Tween.to(questionBanner, 1, 0.5f)
		  .target(questionBanner.getX(), screenHeight)).setCallbackTriggers(TweenCallback.END)
 
		  .setCallback(questionRevealListener).start(tweens);

	}

	private void showBannerTimed()
	{
		questionBanner.toFront();
	
		// Same motion as showBannerIn, but holds 6 s and tags COMPLETE, so questionRevealListener
		// advances instead of loading.
		Timeline.createSequence()
			.push(Tween.to(questionBanner, 1, 0.5f)
		  .target(questionBanner.getX(), (screenHeight / 2.0f) - (questionBanner.getHeight() / 2.0f)).setCallback(bannerShownListener).setCallbackTriggers(TweenCallback.END))
		  .pushPause(6.0f)
		  .push(Tween.to(questionBanner, 1, 0.5f)
		  .target(questionBanner.getX(), screenHeight)).setCallbackTriggers(TweenCallback.COMPLETE)
		  .setCallback(questionRevealListener).start(tweens);

	}
	
	public void toggleConfirmDialog(boolean enable, int result)
	{

		// result matters only when hiding; opening always slides in and speaks the prompt.
		if (enable)
		{
			confirmWindow.toFront();
			confirmWindow.setVisible(true);

			// Each opening resets to the saved start below the screen; Back.OUT overshoots
			// slightly before settling at screenHeight / 1.8, about y 711 on a 1280 px screen.
			Timeline sequence	=	Timeline.createSequence()
			.push(Tween.set(confirmTable, 1)
							  .target(dialogStartX, dialogStartY))
			.pushPause(0.2f)
			.push(Tween.to(confirmTable, 1, 1.0f)
							  .target((screenWidth / 2.0f) - (confirmTable.getWidth() / 2.0f), screenHeight / 1.8f)
							  .ease(Back.OUT));
			sequence.start(tweens);

			speakText("Your final answer?", false);

		}
		else
		{

			// Slides up off the top in 0.5 s. result is passed to dismissDialogListener, where END
			// plays a sound and hides, and COMPLETE only hides.
			Tween tween	=	Tween.to(confirmTable, 1, 0.5f)
							  .target((screenWidth / 2.0f) - (confirmTable.getWidth() / 2.0f), screenHeight)
							  .ease(Back.IN)
							  .setCallback(dismissDialogListener);
			tween.setCallbackTriggers(result)

			.start(tweens);
		}
	}

	public boolean isFinished()
	{
		return finished;
	}


	public void setAnswerLocked(boolean answerLocked)
	{
		this.answerLocked = answerLocked;
	}

	public boolean isAnswerLocked()
	{
		return answerLocked;
	}

	public void resetAnswers()
	{
		for (AnswerPanel a:answers)
		{
			a.animateIn();
		}

	}

	public void hideAnswers()
	{
		for (AnswerPanel a:answers)
		{
			a.animateOut();
		}
	}

	public void clearAnswers()
	{
		// The hud panels are hidden before every panel is reset.
		hud.hidePanels();
		for (AnswerPanel a:answers)
		{
			a.reset();
		}

	}

	public void restart()
	{

		// Both counters return to 0, so the banner cycle below advances to question 1 just as on
		// the first show.
		safeLevel = questionNumber = 0;
		// The lifelines wait for the new first question, as they do between questions.
		answerLocked = false;
		assets.setAlarmPlaying(false);
		finished = false;
		questions.refillAll();
		hideAnswers();
		clearAnswers();
		showBanner("Question 1 to 10 is guaranteed. You go home with what you get.");
		hud.resetLifelines();
		root.setTouchable(Touchable.enabled);	
		moneyLabel.setText("0");

	}

	private void createFonts()
	{

		// All four fonts load the same .fnt onto fontTexture and differ only in scale, which
		// is tied to screen height. On a 1280 px high screen the scales are 1.6, about 1.42, about
		// 1.06 and about 0.91.
		titleFont = new com.badlogic.gdx.graphics.g2d.BitmapFont(Gdx.files.internal("dist.fnt"), new com.badlogic.gdx.graphics.g2d.TextureRegion(fontTexture), false);
		titleFont.getData().setScale(screenHeight * 0.00125f);
		bodyFont = new com.badlogic.gdx.graphics.g2d.BitmapFont(Gdx.files.internal("dist.fnt"), new com.badlogic.gdx.graphics.g2d.TextureRegion(fontTexture), false);
		bodyFont.getData().setScale(screenHeight * 0.00111111f);
		captionFont = new com.badlogic.gdx.graphics.g2d.BitmapFont(Gdx.files.internal("dist.fnt"), new com.badlogic.gdx.graphics.g2d.TextureRegion(fontTexture), false);
		captionFont.getData().setScale(screenHeight * 0.00083f);
		smallFont = new com.badlogic.gdx.graphics.g2d.BitmapFont(Gdx.files.internal("dist.fnt"), new com.badlogic.gdx.graphics.g2d.TextureRegion(fontTexture), false);
		smallFont.getData().setScale(screenHeight /1400.0f);
		
		
	}
	
	/** Create styles used throughout gameplay. */
	private void createStyles()
	{
		

		titleLabelStyle = new Label.LabelStyle();
		titleLabelStyle.font = titleFont;
		
		bodyLabelStyle = new Label.LabelStyle();
		bodyLabelStyle.font = bodyFont;
		
		captionLabelStyle = new Label.LabelStyle();
		captionLabelStyle.font = captionFont;
		
		new Label.LabelStyle().font = smallFont;
		
		// Copies the skin's default button style so the changes below leave the skin's own style
		// as it was.
		fillButtonStyle = new TextButton.TextButtonStyle(skin.get(TextButton.TextButtonStyle.class));


		NinePatch p = atlas.createPatch("fill");
		p.setColor(Color.PURPLE);

		com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable draw = new com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable(p);

		// Up and down use the same drawable, so a press does not change the look.
		fillButtonStyle.up = draw;
		fillButtonStyle.down = draw;
		fillButtonStyle.font = bodyFont;

		captionButtonStyle = new TextButton.TextButtonStyle(skin.get(TextButton.TextButtonStyle.class));
		captionButtonStyle.down = backgrounds.getInnerPanel();
		captionButtonStyle.up = backgrounds.getInnerPanel();
		captionButtonStyle.font = captionFont;

		choiceButtonStyle = new TextButton.TextButtonStyle(skin.get(TextButton.TextButtonStyle.class));
		
		choiceButtonStyle.font = bodyFont;
		choiceButtonStyle.down = backgrounds.getSmallButton().tint(Color.SKY);
		choiceButtonStyle.up = backgrounds.getSmallButton().tint(Color.SKY);


		// Knob and bar are at least 1.2% of the height wide: 15.36 px on a 1280 px screen.
		float scrollPaneKnobSize = screenHeight * 0.012f;

		NinePatch scrollPaneKnob = assets.createGamePatch("splashwhite");
		NinePatch scrollPane = assets.createGamePatch("splashwhite");

		scrollPaneKnob.setColor(new Color(0.7f, 0.7f, 0.7f, 1));
		scrollPane.setColor(new Color(0.9f, 0.9f, 0.9f, 1));

		scrollPaneStyle = new ScrollPane.ScrollPaneStyle();

		scrollPaneStyle.vScrollKnob = new com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable(scrollPaneKnob);
		scrollPaneStyle.vScroll = new com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable(scrollPane);

		scrollPaneStyle.vScroll.setMinWidth(scrollPaneKnobSize);
		scrollPaneStyle.vScrollKnob.setMinWidth(scrollPaneKnobSize);

	}

	public void releaseResources()
	{

		if (assets != null)
			assets.stopAllSounds();
		// The countdown is cancelled early; the tween manager is killed last, after the stage is
		// disposed.
		countdownTask.cancel();
		for (AnswerPanel a:answers)
		{
			a.stopBlink();
		}
		lockoutEffect.dispose();

		// Speech and shown lines are cleared only when a callback is present.
		if(game.callback != null)
		{
			game.callback.stopSpeech();
			game.callback.clearLines();
		}

		if (stage != null)stage.dispose();
		if (tweens != null) tweens.killAll();
		

	}
	ScrollPane.ScrollPaneStyle scrollPaneStyle;

	public void resetTimerLabel()
	{
		timerLabel.setText("60");
	}
	

	private void buildMoneyLabel()
	{

		Table moneyTable = new Table();
		moneyTable.setColor(Color.RED);
		moneyTable.pad(10);
		
		float dim= screenWidth/18.0f;
		Image coin = new Image(atlas.findRegion(currencyName));
		
		
		moneyLabel = new Label("N2000000", bodyLabelStyle);
		
		moneyLabel.setAlignment(Align.left);
		
		moneyTable.setBackground(backgrounds.getLongBackground());
		// The coin is dim tall, 40 px on a 720 px wide screen, and sits to the left of the amount.
		moneyTable.add(coin).height(dim).height(dim).align(Align.right);
		moneyTable.add(moneyLabel).align(Align.left);
		
		moneyTable.setSize(screenWidth / 2.0f, screenWidth / 8);
		// Centred at the top edge: 360 × 90 at x 180 on a 720 px wide screen.
		moneyTable.setPosition(screenWidth / 2.0f - moneyTable.getWidth() / 2.0f, screenHeight - moneyTable.getHeight());
		root.addActor(moneyTable);
		moneyLabel.setText("0");

	}

	public void showQuestionNumber()
	{
		speakText("Question number " + questionNumber, true);
	}

	/**
	 * Called as the prize dialog opens. prizeAmount and prizeText already hold what the player
	 * leaves with: setPrize sets them after each right answer and resetPrize clears them after
	 * Play Again, so nothing is left to change here.
	 */
	public void updatePrize()
	{
	}

	public void resetPrize()
	{

		prizeAmount = "0";
			prizeText = "Go home with nothing";

	}

	public void hideConfirm()
	{

	    // COMPLETE hides the dialog without the result sound.
	    toggleConfirmDialog(false, TweenCallback.COMPLETE);

	}
	
	public void setCountdownActive(boolean active)
	{
	if(active)
	{
		// Cancelling first keeps the task from being scheduled twice when re-armed; the run count
		// is traced at countdownTask.
		countdownTask.cancel();
		secondsLeft = 60;
		countdownTimer.scheduleTask(countdownTask, 0, 1, secondsLeft);
		countdownTimer.start();
	}
	
		else
		{
			// Cancelling removes the task, so a later start alone does not resume counting.
			countdownTask.cancel();
			countdownTimer.stop();
		}
	
	}
	
}
