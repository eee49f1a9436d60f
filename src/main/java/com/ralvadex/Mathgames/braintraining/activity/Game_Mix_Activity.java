/*
 * Runs a timed mixed arithmetic quiz screen that asks addition, subtraction, multiplication or
 * division questions with four answer options. nextQuestion picks the kind of question, fills the
 * number views and places the correct answer on one random option. onClick scores the first tap on
 * each question. A correct tap moves to the next question after a short delay, and a wrong tap
 * opens a continue dialog with a five-second countdown. From that dialog a rewarded video lets
 * play go on, and otherwise timeEnd saves the best score and opens the result screen with request
 * code 2, and onActivityResult starts a new round.
 */
package com.ralvadex.Mathgames.braintraining.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import app.billing.AppPrefs;
import app.billing.BaseActivity;
import app.billing.GameConfig;
import app.billing.MainAdCallback;
import app.billing.SoundManager;

import com.ralvadex.Mathgames.braintraining.GameResultActivity;
import com.ralvadex.Mathgames.braintraining.MainActivity;
import com.ralvadex.Mathgames.braintraining.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class Game_Mix_Activity extends BaseActivity implements View.OnClickListener, RewardedVideoAdListener {

    /**
     * Operands of the current question and the question kind, where operate is 1 to 4 (1 addition,
     * 2 subtraction, 3 and 4 the two product-based kinds); for division fstNumber ends up holding
     * the dividend that is shown.
     */
    public int fstNumber,secNumber,operate;
    public TextView opt1,opt2,opt3,opt4,opr,eql,rightAnsView,wrongAnsView,bestScoreTV,scoreTV,firstNumberView,secondNumberView,answerView;
    /**
     * NoOfRight and NoOfWrong are the round's tallies, and NoOfQuestion counts questions shown. k
     * is a per-question flag reset to 0 in nextQuestion so only the first tap on a question
     * changes a tally. j counts correct taps; onClick ignores taps and the delayed step stops
     * advancing once it equals 999.
     */
    public int NoOfQuestion = 0, NoOfRight = 0, NoOfWrong = 0,k, j = 0;
    public Typeface typeface;
    public Animation anim;
    public String ans;
    public Intent intent;
    // index of the option that shows the correct answer
    public static int answerPosition = 0;
    public ImageView backButton,bestScoreIcon,scoreIcon;
    public AppPrefs setting_prefs;
    public LinearLayout ld1,l2,pauseLayout;

    public Dialog dialog;
    public RewardedVideoAd rewardedAd;
    public CountDownTimer count;
    /**
     * visible is true between onResume and onPause and gates the end-of-round sound; rewardGranted
     * is set by onRewarded and read when the video closes; df must be false for showContinueDialog
     * to show its dialog.
     */
    public boolean visible = false,rewardGranted=false,df=false;
    /**
     * Created during field initialisation on the main thread, so runnables posted here, such as
     * the click unlock, run on the UI thread.
     */
    public Handler handler = new Handler();

    @Override
    public void G() {
    }
    @Override
    public void onRewardedVideoAdClosed(){
        // The next rewarded video is requested before deciding, so another one can be loading for
        // a later wrong answer.
        loadRewardedAd();

        // keep playing after a granted reward, otherwise finish the round
        if (rewardGranted) {
            // A granted reward continues the same round with its tallies intact; closing the video
            // without a reward ends the round as if the countdown had run out.
            nextQuestion();
        } else { timeEnd();}}
    @Override
    public void L() {

    }

    /**
     * Ends the round: it closes any continue dialog, turns the right-answer tally into the score,
     * stores a new best, passes score and best to the result screen and stops the countdown.
     * Tallies are reset here, so the screen shows zero if the player comes back.
     */
    public final void timeEnd(){
        if (dialog != null) {
            dialog.dismiss();  dialog=null;
        }

    // The score is the right-answer count alone; wrong answers are not subtracted here, unlike
    // onBackPressed.
    int score = NoOfRight;
    if(score<0)
    {
        score=0;
    }
    NoOfRight=0;
    NoOfWrong=0;
    // Only a score above the stored value replaces it, so a score equal to the best leaves it
    // untouched.
    if(score>setting_prefs.getValue(this))
    {
        setting_prefs.setValue(this,score);
    }
    if (score > setting_prefs.getValue(this))//HighScore
    {
        saveScore(getResources().getString(R.string.leaderboard_brain_gym),score);
    }

    // The result screen receives everything as strings in the extras bundle: the score, the best
    // read back after any update, and a tag saying which game sent it.
    intent=new Intent(Game_Mix_Activity.this,GameResultActivity.class);
    Bundle b2=new Bundle();
    b2.putString("score",String.valueOf(score));
    b2.putString("best",String.valueOf(setting_prefs.getValue(this)));
    b2.putString("KEY_ACTIVITY","MIX_ACTIVITY");
    intent.putExtras(b2);

    // Stopping the countdown here keeps its onFinish from calling timeEnd a second time when the
    // round was ended another way, such as a closed reward video.
    if ( count != null) { count.cancel(); count = null; }
    intent.putExtras(b2);
    // Request code 2 is the value onActivityResult checks to start a fresh round when the result
    // screen returns.
    startActivityForResult(intent, 2);
    // The end sound plays only while this screen is in the foreground, as tracked by onResume and
    // onPause.
    if(visible){ SoundManager.playSound(9, 1);  }
    // An interstitial is requested only for rounds that scored more than 15, for example 16 or
    // more correct answers.
    if(score>15){
        MainAdCallback.showInterstitial();}}
    /**
     * Initialises the mobile ads library, takes the shared rewarded-video instance, registers this
     * activity for its callbacks and starts loading a video. It runs at start-up, after each video
     * closes and after each return from the result screen.
     */
    public final void loadRewardedAd() {
        MobileAds.initialize(this,"");
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.setRewardedVideoAdListener(this);
        rewardedAd.loadAd("",
                new AdRequest.Builder().build());
    }

    @Override
    public void F(){}
    @Override
    public void onRewarded(RewardItem reward) {
        // rewardGranted is only set to true here and only cleared in onCreate, onActivityResult
        // and showContinueDialog, so it records whether the current video paid out.
        if (reward != null) {
            rewardGranted=true;
        }
    }
    @Override
    public void n() { }
    @Override
    public void o() {
    }
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) { }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before setContentView because the window rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        GameConfig.init(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_mix_puzzle);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        typeface=Typeface.createFromAsset(getAssets(), "fonts/a.ttf");
        anim = AnimationUtils.loadAnimation(this, R.anim.flip);
        // The preferences holder that stores the best score is created only when none exists yet.
        if (setting_prefs==null){

            setting_prefs = new AppPrefs("pref_name_save_setting_division",
                    "pref_key_save_setting_division");
        }

        LinearLayout ll_score=findViewById(R.id.bg_best_score);
        scoreIcon=  findViewById(R.id.iv_score);
        bestScoreIcon=  findViewById(R.id.iv_best_score);
        scoreTV=findViewById(R.id.tv_score);
        LinearLayout ll_back=findViewById(R.id.bg_back);
        LinearLayout ll_timer = findViewById(R.id.bg_timer);


        rightAnsView=findViewById(R.id.tv_right1);
        rightAnsView.setTypeface(typeface);
        wrongAnsView=findViewById(R.id.tv_wrong1);
        wrongAnsView.setTypeface(typeface);
        bestScoreTV=findViewById(R.id.tv_best_score);

        firstNumberView= findViewById(R.id.tv_no1);
        firstNumberView.setTypeface(typeface);
        secondNumberView= findViewById(R.id.tv_no2);
        secondNumberView.setTypeface(typeface);
        answerView= findViewById(R.id.tv_ans);
        answerView.setTypeface(typeface);
        opt1=findViewById(R.id.option1);
        opt1.setOnClickListener(this);
        opt1.setTypeface(typeface);
        opt2=findViewById(R.id.option2);
        opt2.setOnClickListener(this);
        opt2.setTypeface(typeface);
        opt3=findViewById(R.id.option3);
        opt3.setOnClickListener(this);
        opt3.setTypeface(typeface);
        opt4=findViewById(R.id.option4);
        opt4.setOnClickListener(this);
        opt4.setTypeface(typeface);
        opr= findViewById(R.id.tv_sgn);
        opr.setTypeface(typeface);
        eql= findViewById(R.id.tv_eql);
        eql.setTypeface(typeface);
        backButton=findViewById(R.id.bck);
        backButton.setOnClickListener(this);

        ld1=findViewById(R.id.ld1);
        l2= findViewById(R.id.l2);
        pauseLayout= findViewById(R.id.l_pause);

        FrameLayout frameLayout = findViewById(R.id.adContainer);
        // The adaptive banner is built only when ads are enabled; otherwise its container is
        // hidden so it takes no space.
        if (!MainActivity.adsDisabled){
            MobileAds.initialize(this,"");
            AdView mAdView = new AdView(this);
            mAdView.setAdUnitId("");
            frameLayout.removeAllViews();
            frameLayout.addView(mAdView);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.params.testDevices.add("");
            AdRequest adRequestAdaptive = adRequestBuilder.build();
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // The banner width is given in density-independent pixels, for example 1080 pixels at
            // density 3.0 gives 360.
            int adWidth = (int) (widthPixels / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            mAdView.setAdSize(adSize);
            mAdView.loadAd(adRequestAdaptive);  } else { frameLayout.setVisibility(View.GONE); }
        // This plain number is soon replaced, because nextQuestion writes the best-score label and
        // value into the same view.
        bestScoreTV.setText(String.valueOf(setting_prefs.getValue(this)));
        nextQuestion();
        // The pause overlay starts hidden, and the reward and dialog flags start cleared for the
        // new round.
        pauseLayout.setVisibility(LinearLayout.GONE);//pause
        df=false;    rewardGranted=false;
        nextQuestion();
        loadRewardedAd();

        // Colours and images follow the night-mode setting; nextQuestion applies the same choice
        // again to the options and number views on every question.
        if(GameConfig.nightMode) {
            ld1.setBackgroundColor(getResources().getColor(R.color.color_n8));
            l2.setBackgroundResource(R.drawable.img_bg_n8);
            bestScoreIcon.setImageResource(R.drawable.score_n8);
            scoreIcon.setImageResource(R.drawable.sc_n8);
            backButton.setImageResource(R.drawable.back_n8);
            bestScoreTV.setTextColor(getResources().getColor(R.color.color_txt_n8));
            scoreTV.setTextColor(getResources().getColor(R.color.color_txt_n8));
            answerView.setTextColor(getResources().getColor(R.color.color_txt_n8));
            opr.setTextColor(getResources().getColor(R.color.color_txt_n8));
            eql.setTextColor(getResources().getColor(R.color.color_txt_n8));
            pauseLayout.setBackgroundColor(getResources().getColor(R.color.color_n8));
        } else { ld1.setBackgroundColor(getResources().getColor(R.color.color_day)); l2.setBackgroundResource(R.drawable.img_bg_day);
            bestScoreIcon.setImageResource(R.drawable.score_day);
            scoreIcon.setImageResource(R.drawable.sc_day);
            backButton.setImageResource(R.drawable.back_day);
            bestScoreTV.setTextColor(getResources().getColor(R.color.color_txt_day));
            bestScoreTV.setTextColor(getResources().getColor(R.color.color_txt_day));
            answerView.setTextColor(getResources().getColor(R.color.color_txt_day));
            opr.setTextColor(getResources().getColor(R.color.color_txt_day));
            eql.setTextColor(getResources().getColor(R.color.color_txt_day));
            pauseLayout.setBackgroundColor(getResources().getColor(R.color.color_day));}
        // An interstitial is requested on every entry to the screen, and then the ad helper is
        // told the screen exists.
        MainAdCallback.showInterstitial();
        MainAdCallback.onScreenCreated(this);
    }
    /**
     * Refreshes the score view after a tally changes and keeps the stored best in step during
     * play. When a stored best above zero is first passed, a one-off toast is shown, guarded by
     * isBest. Any tally above the stored best is written at once and sent to the leaderboard, so
     * the best can already be updated before timeEnd runs.
     */
    public final void updateScore(){
    int s=NoOfRight;
        // The toast needs a positive stored best, so the first game ever played, with a best of 0,
        // never shows it.
        if(setting_prefs.getValue(this)>0 && NoOfRight>setting_prefs.getValue(this)){
            if(!isBest) {
                isBest=true;
                showBestToast();
                Log.d("Game_Mix_Activity", "TOAST" + "  Best:"+ setting_prefs.getValue(this) + " SCORE  " + NoOfRight+"isBest : " +isBest);
            }}
        Log.d("Game_Mix_Activity","TOAST "+setting_prefs.getValue(this)+" SCORE  "+NoOfRight+"isBest : " +isBest);
        if(s>setting_prefs.getValue(this)){
            setting_prefs.setValue(this,s);
            saveScore(getResources().getString(R.string.leaderboard_brain_gym),s);
        }
        scoreTV.setText("" + s);
    }

   /**
    * Builds an addition question from two operands in 1 to 30, so the sum is 2 to 60, and writes
    * the options, operands and tallies to the screen.
    */
   public final void additionQuestion() {
       fstNumber = randomInt(30) + 1;
       secNumber = randomInt(30) + 1;

       // These prints go to standard output, not to the Android log.
       System.out.print("valu..n1.." + fstNumber);
       System.out.print("valu..n2.." + secNumber);

       int result = fstNumber+ secNumber;
       ArrayList<Integer> values = new ArrayList<Integer>();
       // Candidate wrong answers are the numbers 1 to 59, shuffled, of which the first four are
       // taken.
       for(int i=1;i<60;i++)
           values.add(i);
       Collections.shuffle(values);
       int n1 = 0, n2 = 0, n3 = 0;
       // A candidate that equals the sum is replaced by the sum plus 2, for example a sum of 37
       // drawn in the third slot makes n3 equal to 39.
       if (values.get(0) != result)
           n1 = values.get(0);
       else n1 = result + 2;
       if (values.get(1) != result)
           n2 = values.get(1);
       else n2 = result + 2;
       if (values.get(2) != result)
           n3 = values.get(2);
       else n3 = result + 2;
       int n4 = 0;
       if (values.get(3) != result)
           n4 = values.get(3);
       else n4 = result + 2;
       ans = (Integer.toString(result));
       // The correct answer goes to a random slot from 0 to 3, matching option1 to option4.
       answerPosition = randomInt(4);

       // Each layout shows three of the four candidates. n4 takes the slot the answer would have
       // used: at position 0 the options read answer, n2, n1, n3, and at position 2 they read n4,
       // n2, answer, n3.
       if (answerPosition == 0) {
           opt1.setText(ans);
           String N1 = Integer.toString(n1);
           opt3.setText(N1);
           String N2 = Integer.toString(n2);
           opt2.setText(N2);
           String N3 = Integer.toString(n3);
           opt4.setText(N3);
       }

       if (answerPosition == 1) {
           opt2.setText(ans);
           String N1 = Integer.toString(n1);
           opt3.setText(N1);
           String N2 = Integer.toString(n4);
           opt1.setText(N2);
           String N3 = Integer.toString(n3);
           opt4.setText(N3);
       }

       if (answerPosition == 2) {
           opt3.setText(ans);
           String N1 = Integer.toString(n4);
           opt1.setText(N1);
           String N2 = Integer.toString(n2);
           opt2.setText(N2);
           String N3 = Integer.toString(n3);
           opt4.setText(N3);
       }
       if (answerPosition == 3) {
           opt4.setText(ans);
           String N1 = Integer.toString(n1);
           opt3.setText(N1);
           String N2 = Integer.toString(n2);
           opt2.setText(N2);
           String N3 = Integer.toString(n4);
           opt1.setText(N3);
       }

       String no1 = Integer.toString(fstNumber);
       firstNumberView.setText(no1);
       String no2 = Integer.toString(secNumber);
       secondNumberView.setText(no2);
       // The answer view shows a question mark, because the player answers by choosing an option.
       answerView.setText("?");
       String rAns =  Integer.toString(NoOfRight);
       rightAnsView.setText(rAns);
       String wAns = Integer.toString(NoOfWrong);
       wrongAnsView.setText(wAns);
   }

   /**
    * Starts a new question: it shows the best and current score, plays the flip animation on the
    * question area, clears the per-question flag and resets option colours for the current theme.
    * It re-enables the options and then builds one of four question kinds, each of which sets ans,
    * answerPosition, the option texts and the tallies.
    */
   public final void nextQuestion() {
       bestScoreTV.setText(getResources().getString(R.string.best_score)+" "+setting_prefs.getValue(this));
       scoreTV.setText(Integer.toString(NoOfRight));
       l2.startAnimation(anim);
       // Clearing k lets the first tap on this question change a tally again.
       k = 0;
       NoOfQuestion++;

       if (GameConfig.nightMode) {
           opt1.setBackgroundResource(R.drawable.rec_n8);
           opt2.setBackgroundResource(R.drawable.rec_n8);
           opt3.setBackgroundResource(R.drawable.rec_n8);
           opt4.setBackgroundResource(R.drawable.rec_n8);
           opt1.setTextColor(getResources().getColor(R.color.color_txt_n8));
           opt2.setTextColor(getResources().getColor(R.color.color_txt_n8));
           opt3.setTextColor(getResources().getColor(R.color.color_txt_n8));
           opt4.setTextColor(getResources().getColor(R.color.color_txt_n8));
           firstNumberView.setTextColor(getResources().getColor(R.color.color_txt_n8));
           secondNumberView.setTextColor(getResources().getColor(R.color.color_txt_n8));
       }
       else{
           opt1.setBackgroundResource(R.drawable.rec_day);
           opt2.setBackgroundResource(R.drawable.rec_day);
           opt3.setBackgroundResource(R.drawable.rec_day);
           opt4.setBackgroundResource(R.drawable.rec_day);
           opt1.setTextColor(getResources().getColor(R.color.color_txt_day));
           opt2.setTextColor(getResources().getColor(R.color.color_txt_day));
           opt3.setTextColor(getResources().getColor(R.color.color_txt_day));
           opt4.setTextColor(getResources().getColor(R.color.color_txt_day));
       firstNumberView.setTextColor(getResources().getColor(R.color.color_txt_day));
       secondNumberView.setTextColor(getResources().getColor(R.color.color_txt_day));
   }

       // The options are turned back on because the previous answer disabled all four.
       opt1.setEnabled(true);opt2.setEnabled(true);opt3.setEnabled(true);opt4.setEnabled(true);
       // randomInt(4) gives 0 to 3, so operate is 1 to 4 and picks one of the four cases below.
       operate = randomInt(4)+1;

       switch (operate) {

           case 1:
               opr.setText("+");
               additionQuestion();
               break;
           case 2:
               opr.setText("-");

               fstNumber = randomInt(30)+1;
               secNumber = randomInt(30)+1;
               //exchange

               int result1;
               // The larger operand is always shown first, so the difference is never negative;
               // equal operands give 0, for example 14 and 14.
               if (fstNumber > secNumber) {
                   result1 = fstNumber - secNumber;
                   String no1 = Integer.toString(fstNumber);
                   firstNumberView.setText(no1);
                   String no2 = Integer.toString(secNumber);
                   secondNumberView.setText(no2);
               } else {
                   result1 = secNumber - fstNumber;
                   String no1 = Integer.toString(fstNumber);
                   secondNumberView.setText(no1);
                   String no2 = Integer.toString(secNumber);
                   firstNumberView.setText(no2);
               }
               // Wrong-answer candidates for subtraction come from 1 to 30, which covers every
               // possible difference from 0 to 29.
               ArrayList<Integer> values1 = new ArrayList<Integer>();
               for(int i=1;i<31;i++)
                   values1.add(i);
               Collections.shuffle(values1);

               int N1 = 0, N2 = 0, N3 = 0;
               // Same rule as for addition: a candidate equal to the difference becomes the
               // difference plus 2.
               if (values1.get(0) != result1)
                   N1 = values1.get(0);
               else N1 = result1 + 2;
               if (values1.get(1) != result1)
                   N2 = values1.get(1);
               else N2 = result1 + 2;
               if (values1.get(2) != result1)
                   N3 = values1.get(2);
               else N3 = result1 + 2;
               int N4 = 0;
               if (values1.get(3) != result1)
                   N4 = values1.get(3);
               else N4 = result1 + 2;

               ans = (Integer.toString(result1));
               answerPosition = randomInt(4);

               // The slot layout matches the addition case, with N4 standing in for the candidate
               // the answer displaces.
               if (answerPosition == 0) {
                   opt1.setText(ans);
                   String N11 = Integer.toString(N1);
                   opt3.setText(N11);
                   String N22 = Integer.toString(N2);
                   opt2.setText(N22);
                   String N33 = Integer.toString(N3);
                   opt4.setText(N33);
               }
               if (answerPosition == 1) {
                   opt2.setText(ans);
                   String N11 = Integer.toString(N1);
                   opt3.setText(N11);
                   String N22 = Integer.toString(N4);
                   opt1.setText(N22);
                   String N33 = Integer.toString(N3);
                   opt4.setText(N33);
               }
               if (answerPosition == 2) {
                   opt3.setText(ans);
                   String N11 = Integer.toString(N4);
                   opt1.setText(N11);
                   String N22 = Integer.toString(N2);
                   opt2.setText(N22);
                   String N33 = Integer.toString(N3);
                   opt4.setText(N33);
               }
               if (answerPosition == 3) {
                   opt4.setText(ans);
                   String N11 = Integer.toString(N1);
                   opt3.setText(N11);
                   String N22 = Integer.toString(N2);
                   opt2.setText(N22);
                   String N33 = Integer.toString(N4);
                   opt1.setText(N33);
               }

               // Unlike addition, the operand views were already written in the branch above, so
               // only the answer mark and tallies are set here.
               answerView.setText("?");
               String n1 =  Integer.toString(NoOfRight);
               rightAnsView.setText(n1);
               String n2 = Integer.toString(NoOfWrong);
               wrongAnsView.setText(n2);

               break;
           case 3:
               opr.setText("");

               // Multiplication uses a single digit from 4 to 8 and a two-digit number from 11 to
               // 98, so the product runs from 44 to 784, for example 6 times 25 is 150.
               fstNumber = randomInt(5)+4;
               secNumber = randomInt(88)+11;
               int result2 = fstNumber*secNumber;

               ArrayList<Integer> values2 = new ArrayList<Integer>();
               // Candidates come from 1 to 891, a range wider than any product this case can give.
               for(int i=1;i<892;i++)
                   values2.add(i);
               Collections.shuffle(values2);

               int NN1 = 0, NN2 = 0, NN3 = 0;
               if (values2.get(0) != result2)
                   NN1 = values2.get(0);
               else NN1 = result2 + 2;
               if (values2.get(1) != result2)
                   NN2 = values2.get(1);
               else NN2 = result2 + 2;
               if (values2.get(2) != result2)
                   NN3 = values2.get(2);
               else NN3 = result2 + 2;
               int NN4 = 0;
               if (values2.get(3) != result2)
                   NN4 = values2.get(3);
               else NN4 = result2+ 2;


               ans = (Integer.toString(result2));

               answerPosition = randomInt(4);

               // Same slot layout as the other cases, with NN4 used in the slot the answer takes.
               if (answerPosition == 0) {
                   opt1.setText(ans);
                   String N11 = Integer.toString(NN1);
                   opt3.setText(N11);
                   String N22 = Integer.toString(NN2);
                   opt2.setText(N22);
                   String N33 = Integer.toString(NN3);
                   opt4.setText(N33);
               }
               if (answerPosition == 1) {
                   opt2.setText(ans);
                   String N11 = Integer.toString(NN1);
                   opt3.setText(N11);
                   String N22 = Integer.toString(NN4);
                   opt1.setText(N22);
                   String N33 = Integer.toString(NN3);
                   opt4.setText(N33);
               }
               if (answerPosition == 2) {
                   opt3.setText(ans);
                   String N11 = Integer.toString(NN4);
                   opt1.setText(N11);
                   String N22 = Integer.toString(NN2);
                   opt2.setText(N22);
                   String N33 = Integer.toString(NN3);
                   opt4.setText(N33);
               }
               if (answerPosition == 3) {
                   opt4.setText(ans);
                   String N11 = Integer.toString(NN1);
                   opt3.setText(N11);
                   String N22 = Integer.toString(NN2);
                   opt2.setText(N22);
                   String N33 = Integer.toString(NN4);
                   opt1.setText(N33);
               }

               String nn1 = Integer.toString(fstNumber);
               firstNumberView.setText(nn1);
               String nn2 = Integer.toString(secNumber);
               secondNumberView.setText(nn2);
               answerView.setText("?");
               String n11 =  Integer.toString(NoOfRight);
               rightAnsView.setText(n11);
               String n12 = Integer.toString(NoOfWrong);
               wrongAnsView.setText(n12);

               break;

           case 4:
               opr.setText("");

               // Both factors are drawn from 7 to 19; the product becomes the shown dividend and
               // the second factor the divisor, so the answer is the first factor.
               fstNumber =randomInt(13)+7;
               secNumber = randomInt(13)+7;

               int result3 = fstNumber*secNumber;

                // Example: factors 12 and 9 give result3 of 108, fstNumber is changed to 108, and
                // result4 is 108 divided by 9, which is 12.
                fstNumber*=secNumber;
                int result4 = result3/secNumber;

                ArrayList<Integer> values4 = new ArrayList<Integer>();
                // Candidates for division are 7 to 20, close to the possible quotients of 7 to 19,
                // so every distractor is a plausible quotient.
                for(int i=7;i<21;i++)
                    values4.add(i);
                Collections.shuffle(values4);

                int N11 = 0, N22 = 0, N33 = 0;
                if (values4.get(0) != result4)
                    N11 = values4.get(0);
                else N11 = result4 + 2;
                if (values4.get(1) != result4)
                    N22 = values4.get(1);
                else N22 = result4 + 2;
                if (values4.get(2) != result4)
                    N33 = values4.get(2);
                else N33 = result4 + 2;
                int N44 = 0;
                if (values4.get(3) != result4)
                    N44 = values4.get(3);
                else N44 = result4+ 2;


                ans = (Integer.toString(result4));

                answerPosition = randomInt(4);

                // Same slot layout as the other cases, with N44 in the slot the answer takes.
                if (answerPosition == 0) {
                    opt1.setText(ans);
                    String NNN1 = Integer.toString(N11);
                    opt3.setText(NNN1);
                    String NNN2 = Integer.toString(N22);
                    opt2.setText(NNN2);
                    String NNN3 = Integer.toString(N33);
                    opt4.setText(NNN3);
                }
                if (answerPosition == 1) {
                    opt2.setText(ans);
                    String NNN1 = Integer.toString(N11);
                    opt3.setText(NNN1);
                    String NNN2 = Integer.toString(N44);
                    opt1.setText(NNN2);
                    String NNN3 = Integer.toString(N33);
                    opt4.setText(NNN3);
                }
                if (answerPosition == 2) {
                    opt3.setText(ans);
                    String NNN1 = Integer.toString(N44);
                    opt1.setText(NNN1);
                    String NNN2 = Integer.toString(N22);
                    opt2.setText(NNN2);
                    String NNN3 = Integer.toString(N33);
                    opt4.setText(NNN3);
                }
                if (answerPosition == 3) {
                    opt4.setText(ans);
                    String NNN1 = Integer.toString(N11);
                    opt3.setText(NNN1);
                    String NNN2 = Integer.toString(N22);
                    opt2.setText(NNN2);
                    String NNN3 = Integer.toString(N44);
                    opt1.setText(NNN3);
                }

                // fstNumber now holds the product, so the screen shows the dividend, then the
                // divisor.
                String nnn1 = Integer.toString(fstNumber);
                firstNumberView.setText(nnn1);
                String nnn2 = Integer.toString(secNumber);
                secondNumberView.setText(nnn2);
                answerView.setText("?");
                String nn11 =  Integer.toString(NoOfRight);
                rightAnsView.setText(nn11);
                String nn12 = Integer.toString(NoOfWrong);
                wrongAnsView.setText(nn12);
               break;
           default:
               opr.setText("+");
               additionQuestion();
               break;
       }
    }



    @Override
    public void onBackPressed() {
        AdView.a();
        int scor=NoOfRight-NoOfWrong;
        if(scor<0)
            scor=0;
        if(scor>setting_prefs.getValue(this))
        {
            setting_prefs.setValue(this,scor);
        }
        // The screen is finished and the main menu is started as a new activity rather than
        // returning to an earlier one.
        finish();
        intent=new Intent(Game_Mix_Activity.this,MainActivity.class);
        startActivity(intent);
    }


    public boolean clickLock=false,isBest=false;
    /**
     * Handles taps on the four options and the back button. A lock blocks further taps until a
     * two-second delayed reset or an explicit reset on some wrong-answer paths. A correct option
     * turns green, disables all options and moves on after 500 ms; a wrong option disables all
     * options and opens the continue dialog.
     */
    @Override
    public void onClick(View view) {

    // Once j reaches 999 every tap is ignored.
    if(j!=999)
    {  handler.postDelayed(new Runnable() {
        @Override
        public void run() {
            clickLock=false;
        }
    }, 2000);
        // While the lock is set, taps only schedule another unlock and do nothing else.
        if(clickLock==false){
        clickLock=true;

        // The tapped view plays a 200 ms pop animation before the tap is handled.
        Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        anim2.setDuration(200);
        view.startAnimation(anim2);

          switch (view.getId()){
            // The back button sets the shared back flag, plays its sound and then takes the same
            // path as the system back key.
            case R.id.bck:
                GameConfig.backClicked = true;SoundManager.playSound(1, 1);
                onBackPressed();
                break;

            case R.id.option1:
                // An option is correct when its shown text equals the answer string exactly, for
                // example "150" against "150".
                if (opt1.getText().toString().equals(ans)) {
                    j++;
                    // k guards the tally, so only the first tap on a question counts toward the
                    // score.
                    if (k == 0) {
                        k++;
                        NoOfRight++;
                        updateScore();
                    }
                    opt1.setTextColor(getResources().getColor(R.color.tapadd_green_txt));
                    SoundManager.playSound(2, 1);
                    // All four options are disabled so no second answer can be given during the
                    // 500 ms before the next question.
                    opt1.setEnabled(false); opt2.setEnabled(false); opt3.setEnabled(false); opt4.setEnabled(false);
           // After 500 ms the next question is shown; when j equals 999 the tallies are refreshed
           // instead.
           new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(j!=999) {nextQuestion();} else {


            String rAns = Integer.toString(NoOfRight);
            rightAnsView.setText(rAns);
            String wAns = Integer.toString(NoOfWrong);
            wrongAnsView.setText(wAns);
                }}}, 500);
                } else {
                    // A wrong tap disables the options and counts once per question; the text
                    // colour is reset to the theme colour before the continue dialog opens.
                    opt1.setEnabled(false); opt2.setEnabled(false);opt3.setEnabled(false); opt4.setEnabled(false);
                    if (k == 0) {
                        k++;
                        NoOfWrong++;   }

                    if(GameConfig.nightMode) {opt1.setTextColor(getResources().getColor(R.color.color_txt_n8));} else {opt1.setTextColor(getResources().getColor(R.color.color_txt_day));}
                    {SoundManager.playSound(3, 1);
                    showContinueDialog();
                    }
                    // The lock is released at once here, so the dialog is not held back by the
                    // two-second unlock.
                    clickLock=false; }
                 break;

            case R.id.option2:
                // Same handling as option1 for the second option; at j equal to 999 the delayed
                // step also reopens the continue dialog.
                if (opt2.getText().toString().equals(ans)) {
                    j++;
                    if (k == 0) {
                        k++;
                        NoOfRight++; updateScore();
                    }
                    opt2.setTextColor(getResources().getColor(R.color.tapadd_green_txt));
                    SoundManager.playSound(2, 1);
                    opt1.setEnabled(false);opt2.setEnabled(false);opt3.setEnabled(false);opt4.setEnabled(false);
                 new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(j!=999) {nextQuestion();} else {
                    String rAns = Integer.toString(NoOfRight);
                    rightAnsView.setText(rAns);
                    String wAns = Integer.toString(NoOfWrong);
                    wrongAnsView.setText(wAns);
                        showContinueDialog();
                }} }, 500);

                } else {
                    opt1.setEnabled(false); opt2.setEnabled(false);opt3.setEnabled(false); opt4.setEnabled(false);
                    if (k == 0) {
                        k++;
                        NoOfWrong++;
                        }

                    if(GameConfig.nightMode) {opt2.setTextColor(getResources().getColor(R.color.color_txt_n8));} else {opt2.setTextColor(getResources().getColor(R.color.color_txt_day));}
                    {SoundManager.playSound(3, 1);
                        showContinueDialog();
                        }
                    clickLock=false; }
                 break;

            case R.id.option3:
                // Same correct-answer handling for the third option.
                if (opt3.getText().toString().equals(ans)) {
                    j++;
                    if (k == 0) {
                        k++;
                        NoOfRight++;
                        updateScore();
                    }

                    opt1.setEnabled(false); opt2.setEnabled(false);opt3.setEnabled(false); opt4.setEnabled(false);
                    opt3.setTextColor(getResources().getColor(R.color.tapadd_green_txt));

                    SoundManager.playSound(2, 1);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(j!=999) {nextQuestion();} else {
                    String rAns = Integer.toString(NoOfRight);
                    rightAnsView.setText(rAns);

                    String wAns = Integer.toString(NoOfWrong);
                    wrongAnsView.setText(wAns);
                    showContinueDialog();
                }} }, 500);
                } else {
                    // Wrong third option: counted once, recoloured, sound played and continue
                    // dialog shown.
                    opt1.setEnabled(false); opt2.setEnabled(false);opt3.setEnabled(false); opt4.setEnabled(false);
                    if (k == 0) {
                        k++;
                        NoOfWrong++;
                        }
                    if(GameConfig.nightMode) {opt3.setTextColor(getResources().getColor(R.color.color_txt_n8));} else {opt3.setTextColor(getResources().getColor(R.color.color_txt_day));}
                    {SoundManager.playSound(3, 1);
                        showContinueDialog();
                        }
                }
                 break;

            case R.id.option4:
                // Same correct-answer handling for the fourth option.
                if (opt4.getText().toString().equals(ans)) {
                    j++;
                    if (k == 0) { k++;
                        NoOfRight++;  updateScore();    }
                    opt1.setEnabled(false); opt2.setEnabled(false);opt3.setEnabled(false); opt4.setEnabled(false);
                    opt4.setTextColor(getResources().getColor(R.color.tapadd_green_txt));
                    SoundManager.playSound(2, 1);
                 new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(j!=999) {nextQuestion();} else {
                    String rAns = Integer.toString(NoOfRight);
                    rightAnsView.setText(rAns);
                    String wAns = Integer.toString(NoOfWrong);
                    wrongAnsView.setText(wAns);
                        showContinueDialog();
                }} }, 500);
                } else {
                    opt1.setEnabled(false); opt2.setEnabled(false);opt3.setEnabled(false); opt4.setEnabled(false);
                    // For the fourth option a wrong tap also refreshes the score view through
                    // updateScore.
                    if (k == 0) {
                        k++;
                        NoOfWrong++;
                        updateScore();
                    }
                    opt4.setTextColor(Color.BLACK);
                    if(GameConfig.nightMode) {opt4.setTextColor(getResources().getColor(R.color.color_txt_n8));} else {opt4.setTextColor(getResources().getColor(R.color.color_txt_day));}
                    {SoundManager.playSound(3, 1);
                        showContinueDialog();
                        }
                }
                 break;}}}}


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is the result screen started by timeEnd; returning from it closes any dialog,
        // clears the flags, shows a new question and loads another rewarded video.
        if(requestCode==2){
            if (dialog != null) {dialog.dismiss();dialog=null; }
            nextQuestion();
            pauseLayout.setVisibility(LinearLayout.GONE);//pause
            df = false;
            rewardGranted = false;
            nextQuestion();
            loadRewardedAd();
        }
    }

    /**
     * Returns a value from 0 to range minus 1 using a new Random each call; range must be positive
     * or nextInt throws IllegalArgumentException.
     */
    public final int randomInt(int range) {return new Random().nextInt(range);}

    @Override
    public void onResume() {
        // visible is set before super.onResume, and the immersive flags are applied again because
        // the system can show the bars while the screen is away.
        visible=true;
        super.onResume();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

    }
        @Override
        public void onPause() {
            visible = false;
            super.onPause();
        }

    /**
     * Shows the continue dialog after a wrong answer with a five-second countdown. When the timer
     * runs out, timeEnd ends the round. The OK button plays a loaded rewarded video, whose close
     * callback then decides between nextQuestion and timeEnd. Any earlier dialog is dismissed
     * first, so only one is open at a time.
     */
    public final void showContinueDialog() {

        if(dialog!=null){
            dialog.dismiss(); dialog = null;
        }
        int options = 0;
        // The immersive full-screen flags exist from KitKat on; on older versions options stays 0
        // and the dialog window keeps the default flags.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {  options =  View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                |View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        dialog = new Dialog(Game_Mix_Activity.this,
                R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog window is marked not focusable before its system UI flags are set.
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView()
                .setSystemUiVisibility(options);
        // The dialog cannot be closed with the back key, so it ends only through the timer, the
        // close button or the OK button.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.game_time_dialog_lay);

        LinearLayout bg_dialog = dialog.findViewById(R.id.bg_dialog);
        ImageView iv_progress = dialog.findViewById(R.id.iv_progress);
        LinearLayout ok = dialog.findViewById(R.id.ok);
        Animation animBlink = AnimationUtils.loadAnimation(this,
                R.anim.zoomin_zoomout_coloringbook);
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.iv_progress);
        iv_progress.startAnimation(animation);
        // Counts down 5000 ms with a tick each second; each tick shows the whole seconds left, for
        // example 3999 ms shows 3.
        count = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                TextView counter = dialog.findViewById(R.id.counter);
                counter.setText(String.valueOf(millisUntilFinished / 1000));
            }
            @Override
            public void onFinish() {
                // When the countdown runs out the dialog is closed and the round ends.
                dialog.dismiss();  timeEnd();
            }};

        ImageView close = dialog.findViewById(R.id.close);
        // The close button ends the round at once without waiting for the countdown.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();  timeEnd();
                if (count != null) {
                    count = null; count.cancel();}}
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a video loaded, it is shown and the countdown is stopped, so
                // onRewardedVideoAdClosed alone decides what follows.
                if (rewardedAd.isLoaded()) {
                    rewardedAd.show();
                    {  if (count != null) { count.cancel();count = null;  }
                        dialog.dismiss(); }
                } else {
                    // With no video ready, a centred custom toast is shown and the countdown keeps
                    // running, so the round still ends at zero.
                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.custom_toast, null);
                    Toast toast = new Toast(getApplicationContext());
                    toast.setView(layout);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

        // The dialog and timer start only while df is false and the activity is not finishing;
        // rewardGranted is cleared so a reward from an earlier video cannot carry over.
        if (!df && !isFinishing()) {rewardGranted = false;
            ok.setAnimation(animBlink);
            dialog.show();
            count.start();
        }
    }
}
