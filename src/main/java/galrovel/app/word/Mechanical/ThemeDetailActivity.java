package galrovel.app.word.Mechanical;

import adapter.ThemeDetailAdapter;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

import data.Topic;
import data.Word;
import data.Word_Love;

import helper.Common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import quocuong.app.word.Mechanical.R;

/**
 * Shows the words of one topic in a list, with a detail panel that steps through them, speaks them
 * and marks favourites; words can also be added or deleted here.
 */
public class ThemeDetailActivity extends Activity {
    ListView lvWordd;
    LinearLayout lnWord;
    ImageButton imgbackT, imgnext, imgback, imgLike, imgSpeak;
    TextView tvWords, tvTypes, tvSpells, tvMeans, tvExs;
    TypedArray arrImg;
    Button btnAdd;
    private int minus;
    boolean isLove;
    private int second;
    static int tmpitemLV;
    private static List<Word> wList = new ArrayList<>();
    private static List<Word> listAll = new ArrayList<>();
    private ThemeDetailAdapter adapter;
    private int idTopic;
    private int tmpidw;
    private EditText edSearch;
    String deviceId;
    String android_id;
    TextToSpeech txtToS;
    private Timer T;
    private FrameLayout adContainerView;
    private AdView adView;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRwar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_detail);
        // findView must follow setContentView, since it looks up views in that layout.
        findView();

        // Lấy mảng dữ liệu về
        arrImg = getResources().obtainTypedArray(R.array.img_word);

        //lấy ID máy
        android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // deviceId is the upper-case MD5 hex string of ANDROID_ID.
        deviceId = md5(android_id).toUpperCase();

        //phát âm
        txtToS = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The settings are applied only when the engine started. Pitch 1 is normal, 0.8
                // speaks a little slower than the default 1.0, and Locale.US selects American
                // English.
                if (status != TextToSpeech.ERROR) {
                    txtToS.setPitch(1);//cao độ
                    txtToS.setSpeechRate((float) 0.8);//tốc độ phát âm

                    txtToS.setLanguage(Locale.US);
                }
            }
        });
        //rec id
        idTopic = getIntent().getIntExtra("id", 0);
        // The "id" extra is raised by one before use, so extra 0 (or no extra at all) loads topic
        // 1. The action bar title and the word list below both read idTopic, so this line must
        // stay before them.
        idTopic = 1 + idTopic;

        // chỉnh lại action bar
        customActionBar();
        //Lấy tất cả các từ theo theme cần tìm
        wList = Word.findByTopicId(idTopic);
        //doi du lieu vao adapter
        adapter = new ThemeDetailAdapter(this, wList);
        //doi du lieu tu adapter ra listview
        lvWordd.setAdapter(adapter);

        //notify changed data
        adapter.notifyDataSetChanged(); //de thong bao thay doi du lieu ra listview.

        //quang cao
        // before use must have method initialize
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // To use interstitial ad first you must +load ad with ad request -> create InterstitialAd myInterstitial;
        // +show is using: myInterstitial.show(Activity);
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // On a successful load the ad is kept here until next reaches the last
                        // word.
                        mInterstitialAd = interstitialAd; //initialize ad
                        Log.i("ContentValues", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("ContentValues", loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
        //Event ListView
        lvWordd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int tmpPos, long id) {
                // Switches from the list to the detail panel, hiding the search field together
                // with the list.
                lnWord.setVisibility(view.VISIBLE);
                lvWordd.setVisibility(view.INVISIBLE);
                edSearch.setVisibility(view.INVISIBLE);

                try {
                    //phat am click vao listview
                    txtToS.speak(wList.get(tmpPos).getWord(), TextToSpeech.QUEUE_FLUSH, null);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                try {
                    // Common.tmpPos holds the current position, which next, back and
                    // setHideOrShowView all read.
                    Common.tmpPos = tmpPos;
                    tmpidw = wList.get(tmpPos).getWordId();
                    tvWords.setText(wList.get(tmpPos).getWord());
                    tvTypes.setText(wList.get(tmpPos).getWordType());
                    tvSpells.setText(wList.get(tmpPos).getSpell());
                    tvMeans.setText(wList.get(tmpPos).getMean());
                    tvExs.setText(wList.get(tmpPos).getEx());
                    IsLove(tmpidw);//kiem tra tu dang chon song like chua
                    setHideOrShowView();

                    // A new AdView replaces the previous one on every item click.
                    adContainerView = findViewById(R.id.ad_view_container);
                    if (adView != null) {
                        adView.destroy();
                    }
                    adContainerView.removeAllViews();
                    // Create an ad view.
                    adView = new AdView(getBaseContext());
                    adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
                    adContainerView.addView(adView);
                    loadBanner();
                } catch (Exception e) {
                    // Any exception while filling the detail panel or creating the banner is
                    // rethrown as an Error, so it is not recovered here.
                    throw new Error("Unable to create database");
                }
            }
        });

        //LongClick
        lvWordd.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> parent, View view, final int tmpitemLVv, long id) {
                // The list is reloaded from the database before the dialog opens. The pressed
                // position is kept in tmpitemLV; the dialog reads the pressed word from the list
                // view, since the reloaded list ignores the search filter.
                wList = Word.findByTopicId(idTopic);
                tmpitemLV = tmpitemLVv;
                final Dialog dl = new Dialog(ThemeDetailActivity.this);
                dl.setContentView(R.layout.dialog_fragment);
                dl.setTitle("Hỏi");
                TextView yes = dl.findViewById(R.id.yes);
                TextView no = dl.findViewById(R.id.no);
                TextView txtXoa = dl.findViewById(R.id.txtXoa);
                txtXoa.setText("Bạn có chắc chắn muốn xóa:" + ((Word) parent.getItemAtPosition(tmpitemLV)).getWord() + " ?");
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dl.dismiss();
                        Word.delete((Word) parent.getItemAtPosition(tmpitemLV));
                        // The toast reads the list view before its adapter is replaced, so it still
                        // names the deleted word.
                        Toast.makeText(ThemeDetailActivity.this, "Đã xóa:" + ((Word) parent.getItemAtPosition(tmpitemLV)).getWord() + " ra khỏi danh sách.", Toast.LENGTH_SHORT).show();
                        wList = Word.findByTopicId(idTopic);
                        // A new adapter is built on the reloaded list, because wList now refers to
                        // a different list than the one the old adapter was given.
                        adapter = new ThemeDetailAdapter(ThemeDetailActivity.this, wList);
                        lvWordd.setAdapter(adapter);
                        adapter.notifyDataSetChanged(); //de thong bao thay doi du lieu ra listview.
                    }
                });
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dl.dismiss();
                    }
                });
                dl.show();
                return true;
            }
        });

        // su kien cho imgTheme nhay ve man hinh chinh
        imgbackT.setOnClickListener(new MyEvent());
        //Su kien phat am tu
        imgSpeak.setOnClickListener(new MyEvent());
        //su kien cho imglike
        imgLike.setOnClickListener(new MyEvent());
        //su kien cho imgback
        imgback.setOnClickListener(new MyEvent());
        //Su kien cho imgnext
        imgnext.setOnClickListener(new MyEvent());

        //TextChanged
        lvWordd.setTextFilterEnabled(true);
        edSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // The search field's compound drawables are cleared as soon as typing begins.
                edSearch.setCompoundDrawables(null, null, null, null);
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // The adapter is filtered with the whole current text of the field, not only the
                // changed part.
                adapter.getFilter().filter(s);
                adapter.notifyDataSetChanged(); //de thong bao thay doi du lieu ra listview
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //btnAdd
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_themtu();
            }
        });

    }

    // Load the banner ad.
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The width is converted to density-independent pixels, which the adaptive banner size
        // expects. For example, 1080 px at density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void Dialog_themtu() {
        final Dialog dialogthem = new Dialog(this);
        dialogthem.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogthem.setCancelable(true);
        dialogthem.setContentView(R.layout.dialog_themtu);
        final TextView txtKiemtra = dialogthem.findViewById(R.id.txtKiemtra);
        final EditText edTu = dialogthem.findViewById(R.id.txtTu);
        final EditText edNghia = dialogthem.findViewById(R.id.txtNghia);
        Button btnThem = dialogthem.findViewById(R.id.btnThem);

        edTu.requestFocus();

        btnThem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both word and meaning must be non-empty. Otherwise the hint text is shown and
                // the dialog stays open.
                if (edTu.getText().length() != 0 && edNghia.getText().length() != 0) {
                    listAll = Word.getAll();
                    // The new id is one more than the id of the last word returned by getAll. For
                    // a last id of 250, the new word gets 251.
                    int numberId = listAll.get(listAll.size() - 1).getWordId() + 1;
                    // Appending "" turns the Editable into a String.
                    String Tu = edTu.getText() + "";
                    String Nghia = edNghia.getText() + "";
                    // The new word is stored under the current topic, with blank type, spell,
                    // example and sound.
                    Word.inSert(new Word(numberId, Tu, " ", " ", Nghia, " ", " ", idTopic));
                    Toast.makeText(ThemeDetailActivity.this, "Đã thêm thành công vào cuối danh sách.", Toast.LENGTH_LONG).show();
                    dialogthem.dismiss();
                    wList = Word.findByTopicId(idTopic);
                    adapter = new ThemeDetailAdapter(ThemeDetailActivity.this, wList);
                    lvWordd.setAdapter(adapter);
                    adapter.notifyDataSetChanged(); //de thong bao thay doi du lieu ra listview.
                } else {
                    txtKiemtra.setVisibility(View.VISIBLE);
                }
            }
        });
        dialogthem.show();
    }

    //ma hoa MD5 dung cho ID may
    public static String md5(final String s) {
        // Returns an empty string when no MD5 digest is available.
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onPause() {
        // This stops speech so a word is not read on after the screen is left.
        if (txtToS != null) {
            txtToS.stop();
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh engine is created on every resume; the previous one is shut down first.
        if (txtToS != null) {
            txtToS.shutdown();
        }
        txtToS = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    txtToS.setPitch(1);//cao độ
                    txtToS.setSpeechRate((float) 0.8);//tốc độ phát âm

                    txtToS.setLanguage(Locale.US);
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        if (txtToS != null) {
            txtToS.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {

        int id = item.getItemId();
        // Home returns like the back key. Every menu item is reported as handled.
        if (id == android.R.id.home) {
            super.onBackPressed();
        }
        return true;
    }

    private void customActionBar() {
        ActionBar actionBar = getActionBar();

        LayoutInflater inflater = getLayoutInflater();
        View cutomView = inflater.inflate(R.layout.custom_actionbar, null);
        //su dung chuc nang in custom
        ActionBar.LayoutParams param = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        TextView tvTitles = cutomView.findViewById(R.id.txt_actionbar);
        //Thiet lap cho actionbar
        //SetChu title
        String cat = Topic.findTById(idTopic).getTopicName();
        tvTitles.setText(cat);
        //set custom view
        actionBar.setCustomView(cutomView, param);
        //ẩn title
        actionBar.setDisplayShowCustomEnabled(true);
        // The custom view replaces the default title text.
        actionBar.setDisplayShowTitleEnabled(false);
        //them nut back
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        //Đổi màu background cho actionbar
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#808000")));
    }

    /**
     * Sets isLove and the like icon for word tmpidw by searching all favourites. The loop breaks
     * at the first match, so a later non-matching entry cannot reset it; with no favourites the
     * word is not liked.
     */
    private void IsLove(int tmpidw) {
        try {
            List<Word_Love> wLoveList = Word_Love.getAll();
            isLove = false;
            imgLike.setBackgroundResource(R.mipmap.unlike);
            for (Word_Love wLove : wLoveList) {
                if (tmpidw == wLove.getWordId()) {
                    isLove = true; //nhan mau like
                    imgLike.setBackgroundResource(R.mipmap.like);
                    break;
                } else {
                    isLove = false;//Khong nhan mau like
                    imgLike.setBackgroundResource(R.mipmap.unlike);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    // setup GUI
    private void findView() {
        lvWordd = findViewById(R.id.lvWordd);
        lnWord = findViewById(R.id.lnWord);
        imgbackT = findViewById(R.id.imgbackTheme);
        imgback = findViewById(R.id.imgback);
        imgnext = findViewById(R.id.imgnext);
        imgSpeak = findViewById(R.id.imgspeak);
        imgLike = findViewById(R.id.imglike);
        tvWords = findViewById(R.id.tvWordds);
        tvTypes = findViewById(R.id.tvType);
        tvSpells = findViewById(R.id.tvSpell);
        tvMeans = findViewById(R.id.tvMeands);
        tvExs = findViewById(R.id.tvEx);
        edSearch = findViewById(R.id.searchT);
        btnAdd = findViewById(R.id.btnAdd);
    }

    private void setHideOrShowView() {
        // With one word, position 0 is both first and last, so the first branch would still show
        // the back button. The size check after it hides both buttons and must stay last.
        if (Common.tmpPos == (wList.size() - 1)) //khi dang o vi tri cuoi cung
        {
            imgnext.setVisibility(View.INVISIBLE);
            imgback.setVisibility(View.VISIBLE);
        } else if (Common.tmpPos == 0) { //khi o vi tri dau tien
            imgnext.setVisibility(View.VISIBLE);
            imgback.setVisibility(View.INVISIBLE);
        } else {
            imgnext.setVisibility(View.VISIBLE);
            imgback.setVisibility(View.VISIBLE);
        }
        if (wList.size() == 1) {
            imgnext.setVisibility(View.INVISIBLE);
            imgback.setVisibility(View.INVISIBLE);
        }

    }

    //Method event for GUI
    private class MyEvent implements View.OnClickListener {

        /**
         * One listener serves all five buttons and branches on which view was clicked.
         */
        @Override
        public void onClick(View v) {
            //Check su kien cho imgbackT
            if (v == imgbackT) {
                // Returns from the detail panel to the list and search field. Common.tmpPos keeps
                // its value until the next item click.
                lvWordd.setVisibility(View.VISIBLE);
                lnWord.setVisibility(View.INVISIBLE);
                edSearch.setVisibility(View.VISIBLE);
            } else if (v == imgback) {
                // This index stays in range only because setHideOrShowView hides back at position
                // 0 and next at the last position.
                Common.tmpPos--;
                tmpidw = wList.get(Common.tmpPos).getWordId();
                try {
                    txtToS.speak(Word.findById(tmpidw).getWord(), TextToSpeech.QUEUE_FLUSH, null);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                IsLove(tmpidw);//kiểm tra từ hiển tưới có phải là lile
                tvWords.setText(Word.findById(tmpidw).getWord());
                tvTypes.setText(Word.findById(tmpidw).getWordType());
                tvSpells.setText(Word.findById(tmpidw).getSpell());
                tvMeans.setText(Word.findById(tmpidw).getMean());
                tvExs.setText(Word.findById(tmpidw).getEx());
                setHideOrShowView();
            } else if (v == imgnext) {
                // The same range rule as for back applies. Reaching the last word also triggers
                // the interstitial below.
                Common.tmpPos++;
                tmpidw = wList.get(Common.tmpPos).getWordId();
                try {
                    txtToS.speak(Word.findById(tmpidw).getWord(), TextToSpeech.QUEUE_FLUSH, null);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                IsLove(tmpidw);//kiểm tra từ hiển tưới có phải là lile
                tvWords.setText(Word.findById(tmpidw).getWord());
                tvTypes.setText(Word.findById(tmpidw).getWordType());
                tvSpells.setText(Word.findById(tmpidw).getSpell());
                tvMeans.setText(Word.findById(tmpidw).getMean());
                tvExs.setText(Word.findById(tmpidw).getEx());
                setHideOrShowView();

                // The interstitial shows each time next lands on the last word, and only if
                // loading succeeded. After a failed load mInterstitialAd is null and nothing is
                // shown.
                if (Common.tmpPos == (wList.size() - 1)) { //khi dang o vi tri cuoi cung
                    //do something when reach list end
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(ThemeDetailActivity.this);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }
                }

            } else if (v == imgLike) {
                // isLove was set by IsLove for the current word, so it decides whether this click
                // adds or removes the favourite.
                if (isLove == false) {
                    imgLike.setBackgroundResource(R.mipmap.like);
                    isLove = true;
                    //them tu yeu thich
                    String newWord = Word.findById(tmpidw).getWord();
                    String newType = Word.findById(tmpidw).getWordType();
                    String newSpell = Word.findById(tmpidw).getSpell();
                    String newMean = Word.findById(tmpidw).getMean();
                    String newEx = Word.findById(tmpidw).getEx();
                    String newSound = "";
                    int newTopicId = Word.findById(tmpidw).getTopicId();
                    // The favourite keeps the word's own id so that Word_Love.findById(tmpidw) can
                    // find it for removal. Its sound field is left empty.
                    Word wLove = new Word(tmpidw, newWord, newType,
                            newSpell, newMean, newEx, newSound, newTopicId);
                    Word_Love.inSert(wLove);
                    Toast.makeText(ThemeDetailActivity.this, "Đã thêm: "
                            + wLove.getWord()
                            + " vào danh sách yêu thích.",
                            Toast.LENGTH_SHORT).show();
                } else {
                    imgLike.setBackgroundResource(R.mipmap.unlike);
                    isLove = false;
                    //bo tu yeu thich
                    Word_Love wLove = Word_Love.findById(tmpidw);
                    Word_Love.delete(wLove);
                    Toast.makeText(ThemeDetailActivity.this, "Đã xóa: "
                            + wLove.getWord()
                            + " ra khỏi danh sách yêu thích.",
                            Toast.LENGTH_SHORT).show();
                }
            }
            //xu ly phat am
            else if (v == imgSpeak) {
                try {
                    txtToS.speak(Word.findById(tmpidw).getWord(), TextToSpeech.QUEUE_FLUSH, null);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            } else if (v == edSearch) {

            }
        }
    }


}
