/*
 * Walks the user through five pages that collect height and weight, age, profession and play
 * frequency, then show a summary, all held in one UserAbilityEntity. showAbility stores that
 * entity, opens the first page whose data is missing and posts the entity on the RxBus so the
 * subscribed fragments refresh. Each tap on next copies the current page's value into the entity,
 * sends all five values to the presenter, moves the pager forward and posts the entity again. On
 * the last page, next also starts AbilityTestActivity. A row of five bars above the pager marks
 * which pages have been reached.
 */
package com.pelnetra.app.ball.module.ability;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnetra.app.ball.R;
import com.pelnetra.app.ball.entity.UserAbilityEntity;
import com.pelnetra.app.ball.mvpbase.BaseMVPActivity;
import com.pelnetra.app.ball.widget.NoScrollViewPager;

import app.util.StatusBarUtil;
import app.util.DisplayUtils;
import app.util.RxBus;
import app.ball.presenter.AbilityContract;
import app.ball.presenter.AbilityPresenterImpl;
import app.ball.presenter.PageChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/***
 * Desc 收集基础资料页面
 *
 ***/
public class CollectBasicDataActivity extends BaseMVPActivity<AbilityContract.AbilityContractPresenter>
        implements AbilityContract.AbilityContractView, PageChangeListener {

    @BindView(R.id.ll_select)
    public LinearLayout llSelect;
    @BindView(R.id.vp_main)
    public NoScrollViewPager vpMain;

    /**
     * Intent extra keys used by start to write the extras and by initView to read them, so both
     * sides see the same strings.
     */
    private static final String PARAM_ABILITY_ID = "abilityId";
    private static final String PARAM_IMAGE_URL = "imgUrl";

    /**
     * 涵测评的 Fragment
     */
    public HeightWeightFragment heightWeightFragment;

    public AgeFragment ageFragment;

    public ProfessionFragment professionFragment;

    public FrequencyFragment frequencyFragment;

    public BasicDataFragment basicDataFragment;

    public UserAbilityEntity userAbility;

    public String abilityId;

    public String imgUrl;

    /**
     * Page indicator bars, one for each page in the same order; a bar is enabled once its page has
     * been reached.
     */
    public final List<TextView> views = new ArrayList<>();

    public int stage;

    /**
     * The order of this list fixes the page indexes used everywhere else: 0 height-weight, 1 age,
     * 2 profession, 3 frequency, 4 summary.
     */
    private void initFragments() {
        List<Fragment> mFragments = new ArrayList<>();
        heightWeightFragment = new HeightWeightFragment();
        mFragments.add(heightWeightFragment);
        ageFragment = new AgeFragment();
        mFragments.add(ageFragment);
        professionFragment = new ProfessionFragment();
        mFragments.add(professionFragment);
        frequencyFragment = new FrequencyFragment();
        mFragments.add(frequencyFragment);
        basicDataFragment = new BasicDataFragment();
        mFragments.add(basicDataFragment);
        vpMain.setAdapter(new FragmentAdapter(getSupportFragmentManager(), mFragments));
        vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The height-weight fragment gets no listener; the other four can ask the activity to jump
        // to a page through onPageChanged.
        ageFragment.setListener(this);
        professionFragment.setListener(this);
        frequencyFragment.setListener(this);
        basicDataFragment.setListener(this);

    }

    @Override
    public Integer getLayoutId() {
        return R.layout.activity_ability_test;
    }

    public static void start(Context context, String abilityId, String imgUrl) {
        Intent intent = new Intent(context, CollectBasicDataActivity.class);

        intent.putExtra(PARAM_ABILITY_ID, abilityId);
        intent.putExtra(PARAM_IMAGE_URL, imgUrl);

        context.startActivity(intent);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_white);
        setTitleText("收集你的基础数据").setRightVisible(true);

        initFragments();

        abilityId = getIntent().getStringExtra(PARAM_ABILITY_ID);
        imgUrl = getIntent().getStringExtra(PARAM_IMAGE_URL);

        getPresenter().loadAbility();

        // Builds five equal-width bars, each 2dp tall with 6dp margins and a weight of 1 so they
        // share the row; only the first starts enabled.
        int magin = DisplayUtils.dp2px(this, 6.0f);
        int height = DisplayUtils.dp2px(this, 2.0f);
        for (int i = 0; i < 5; i++) {
            TextView textView = new TextView(this);
            textView.setBackgroundResource(R.drawable.ability_test_vp_selector);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, height, 1);
            params.setMargins(magin, magin, magin, magin);
            textView.setLayoutParams(params);
            textView.setEnabled(i == 0);
            views.add(textView);
            llSelect.addView(textView);
        }
    }

    @Override
    public void onPageChanged(int pageIndex) {
        // Jumping back disables every bar after the target page; for example, a jump to page 1
        // disables bars 2, 3 and 4. The entity is posted again so the pages redraw.
        vpMain.setCurrentItem(pageIndex);
        RxBus.getInstance().post(userAbility);
        for (int i = vpMain.getCurrentItem() + 1; i < views.size(); i++) {
            views.get(i).setEnabled(false);
        }
    }

    @Override
    public AbilityContract.AbilityContractPresenter createPresenter() {
        return new AbilityPresenterImpl(this);
    }

    @OnClick(R.id.tv_next)
    public void onClick() {
        // Nothing happens until showAbility has supplied an entity.
        if (userAbility == null) return;
        if (vpMain.getCurrentItem() == 0){
            userAbility.setHeight(heightWeightFragment.getHeight());
            userAbility.setWeight(heightWeightFragment.getWeight());
        }else if (vpMain.getCurrentItem() == 1){

            userAbility.setAge(ageFragment.getSelectedAge());
        }else if (vpMain.getCurrentItem() == 2){

            userAbility.setJob(professionFragment.getSelectedProfession());
        }else if (vpMain.getCurrentItem() == 3){

            userAbility.setPlay(frequencyFragment.getFrequency());
        }

        // All five fields are sent on every step, not only the one just edited, so the presenter
        // receives the whole current record each time.
        getPresenter().completeAction(userAbility.getHeight(),userAbility.getWeight()
                ,userAbility.getAge(),userAbility.getJob(),userAbility.getPlay());
        // On the summary page, next starts the ability test, and the pager stays on page 4 because
        // the check below advances only when the current page is before the last index.
        if (vpMain.getCurrentItem() == 4)
            AbilityTestActivity.start(this, abilityId, imgUrl);

        if (vpMain.getCurrentItem() < views.size() - 1) {
            // Example: from page 1 the pager moves to 2 and bar 2 is enabled. Because
            // setCurrentItem runs first, the getCurrentItem on the next line reads the new page.
            vpMain.setCurrentItem(vpMain.getCurrentItem() + 1);
            views.get(vpMain.getCurrentItem()).setEnabled(true);
        }
        // Posting again lets AgeFragment and BasicDataFragment show the value just saved.
        RxBus.getInstance().post(userAbility);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showAbility(UserAbilityEntity userAbility) {
        this.userAbility = userAbility;

        // The checks run in page order, so the first gap wins; for example, height 170, weight 60
        // and age 0 give stage 1.
        if (userAbility.getHeight()==0||userAbility.getWeight()==0)
            stage = 0;
        else if (userAbility.getAge()==0)
            stage = 1;
        else if (TextUtils.isEmpty(userAbility.getJob()))
            stage = 2;
        else if (TextUtils.isEmpty(userAbility.getPlay()))
            stage = 3;
        else stage = 4;
        vpMain.setCurrentItem(stage);
        // Enables the bars from 0 through the current page; for example, stage 1 enables bars 0
        // and 1.
        for (int i = 0;i<vpMain.getCurrentItem()+1;i++){
            views.get(i).setEnabled(true);
        }
        RxBus.getInstance().post(userAbility);
    }

    public static class FragmentAdapter extends FragmentPagerAdapter {

        /**
         * The adapter keeps the list it was given, so getItem returns the same fragment instances
         * that the activity holds in its fields.
         */
        public final List<Fragment> fragments;

        public FragmentAdapter(FragmentManager fragmentManager, List<Fragment> list) {
            super(fragmentManager);
            this.fragments = list;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NotNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
