/*
 * Builds the invite screen. It requests the invite index, fills the reward, total and description
 * texts from the JSON reply, and on the first reply builds three tabs over a pager of invite-list
 * pages. Control runs from onContentReady, which shows a progress dialog and asks the view model
 * for data, to the observer in observeViewModels, which hides the dialog, parses the reply with
 * Gson and calls initTab once. initTab wires the TabLayout, the pager and the scroll view
 * together. The selected page index is kept in position, so that scrolling to the bottom asks that
 * page's fragment to load more.
 */
package com.melvonor.xingqiu.invite.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.invite.activity.CodeInviteActivity;
import com.melvonor.xingqiu.invite.activity.InviteFriendActivity;
import com.melvonor.xingqiu.invite.activity.MessageInviteOrWakeFriendActivity;
import com.melvonor.xingqiu.invite.bean.InviteBean;
import com.melvonor.xingqiu.invite.model.InviteViewModel;
import com.melvonor.xingqiu.project.view.WrapContentHeightViewPager;

import java.util.ArrayList;

public class InviteFragment extends Hilt_InviteFragment {

    private InviteViewModel inviteViewModel;
    @BindView(R.id.faceLinear)
    LinearLayout faceLinear;
    @BindView(R.id.divideintoTv_1)
    AppCompatTextView divideintoTv1;
    @BindView(R.id.rewardTv_1)
    AppCompatTextView rewardTv1;
    @BindView(R.id.divideinto_2)
    AppCompatTextView divideinto2;
    @BindView(R.id.rewardTv_2)
    AppCompatTextView rewardTv2;
    @BindView(R.id.msgLinear)
    LinearLayout msgLinear;
    @BindView(R.id.invite_describeTv)
    AppCompatTextView inviteDescribeTv;
    @BindView(R.id.handIv)
    AppCompatImageView handIv;
    @BindView(R.id.accumulateTv)
    AppCompatTextView accumulateTv;
    @BindView(R.id.linearBtn)
    LinearLayout linearBtn;
    @BindView(R.id.tv1)
    AppCompatTextView tv1;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.shareLinear)
    LinearLayout shareLinear;
    @BindView(R.id.topLinear)
    LinearLayout topLinear;
    @BindView(R.id.tableLayout)
    TabLayout tableLayout;
    @BindView(R.id.view_pager)
    WrapContentHeightViewPager viewPager;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.l1)
    LinearLayout l1;
    @Override
    public void onContentReady(Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);
        // The dialog is dismissed only in the observer when a reply arrives.
        showProgressDialog();
        initHomeData();
    }


    private void initHomeData() {
        // The view model is created in observeViewModels; if that has not run yet, no request is
        // sent.
        if (inviteViewModel != null) {
            inviteViewModel.inviteIndex();
        }
    }

    private InviteListFragment inviteListFragment;
    private InviteListFragmentTwo inviteListFragmentTwo;
    private InviteListFragmentThree inviteListFragmentThree;

    /**
     * Page fragments in tab order. Index i here matches mTitles index i and the position values
     * handled in the scroll listener.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles;
    private MyPagerAdapter myPagerAdapter;

    private void initTab() {
        // Clearing first keeps the list at exactly three pages if initTab runs again.
        if (mFragments != null && mFragments.size() > 0) {
            mFragments.clear();
        }

        inviteListFragment = new InviteListFragment();
        inviteListFragmentTwo = new InviteListFragmentTwo();
        inviteListFragmentThree = new InviteListFragmentThree();
        mFragments.add(inviteListFragment);
        mFragments.add(inviteListFragmentTwo);
        mFragments.add(inviteListFragmentThree);
        viewPager.removeAllViews();
        viewPager.removeAllViewsInLayout();
        if (myPagerAdapter != null) {
            myPagerAdapter = null;
        }
        // The child fragment manager keeps the page fragments under this fragment rather than the
        // activity.
        myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(myPagerAdapter);

        // setupWithViewPager creates one tab per page from getPageTitle, so the tabs exist before
        // getTabAt is called below. mTitles must hold one title per fragment, or getTabAt returns
        // null.
        tableLayout.setupWithViewPager(viewPager);
        // The indicator is hidden because setTabTv marks the selected tab through the custom
        // view's own view element.
        tableLayout.setSelectedTabIndicatorHeight(0);

        for (int i = 0; i < mTitles.size(); i++) {
            tableLayout.getTabAt(i).setCustomView(R.layout.invite_view_tablayout);

        }

        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                setTabTv();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored for the scroll listener, which uses this index to pick the page that
                // loads more.
                InviteFragment.this.position = position;
                // Resizes the pager to the measured height of the child at the selected index, so
                // the scroll view's content height follows the page being shown.
                int pageHeight = viewPager.getChildAt(position).getMeasuredHeight();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                layoutParams.height = pageHeight;
                viewPager.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Reads position and the three fragment fields at scroll time, so it follows later page
        // changes without being registered again.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {

                // Reached the bottom: let the current page's list load more
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // Example: with content 3000 px tall inside an 1800 px scroll view, the check
                    // above passes at scrollY 1200, and position 1 sends the call to
                    // inviteListFragmentTwo.
                    switch (position) {
                        case 0:
                            if (inviteListFragment != null) {
                                inviteListFragment.onScrollChange();
                            }
                            break;
                        case 1:
                            if (inviteListFragmentTwo != null) {
                                inviteListFragmentTwo.onScrollChange();
                            }
                            break;
                        case 2:
                            if (inviteListFragmentThree != null) {
                                inviteListFragmentThree.onScrollChange();
                            }
                            break;
                        default:
                            break;
                    }

                }

            }
        });
        // Styles the tabs once now, because the selection listener runs only on later changes.
        setTabTv();
    }

    private void setTabTv() {
        // Every tab is restyled on each change. All use 9 sp text. The selected tab gets bold
        // black text and a visible view element; the others get plain gray text and an invisible
        // one.
        for (int i = 0; i < mTitles.size(); i++) {
            TabLayout.Tab tab = tableLayout.getTabAt(i);
            TextView tv_name = tab.getCustomView().findViewById(R.id.tv_name);
            View view = tab.getCustomView().findViewById(R.id.view);

            TextPaint paint = tv_name.getPaint();
            if (i != tableLayout.getSelectedTabPosition()) {
                //未选择
                paint.setFakeBoldText(false);
                tv_name.setTextSize(9);
                tv_name.setText(mTitles.get(i));


                tv_name.setTextColor(Color.parseColor("#6D6D6D"));
                view.setVisibility(View.INVISIBLE);
            } else {
                //选择
                paint.setFakeBoldText(true);
                tv_name.setTextSize(9);
                tv_name.setText(mTitles.get(i));
                tv_name.setTextColor(Color.BLACK);
                view.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * Serves the prebuilt fragments and titles straight from mFragments and mTitles, so both lists
     * must be filled before setAdapter.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * The empty body does not call the superclass, so a page's fragment is not removed when it
         * leaves the offscreen range.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position,
                                @NonNull Object object) {

        }

        /**
         * POSITION_NONE makes the pager treat every page as changed whenever the adapter is
         * notified, so pages are rebuilt from getItem.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

    }

    /**
     * Index of the selected page. It starts at 0 to match the first tab, which is selected after
     * setup.
     */
    private int position = 0;

    /**
     * linearBtn and shareLinear open the same InviteFriendActivity screen.
     */
    @OnClick({R.id.faceLinear, R.id.linearBtn, R.id.shareLinear, R.id.msgLinear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.faceLinear:
                startActivity(new Intent(getContext(), CodeInviteActivity.class));
                break;
            case R.id.linearBtn:
            case R.id.shareLinear:
                startActivity(new Intent(getContext(), InviteFriendActivity.class));
                break;
            case R.id.msgLinear:
                startActivity(new Intent(getContext(), MessageInviteOrWakeFriendActivity.class));
                break;
            default:
        }
    }

    /**
     * Set to false on the first reply that has data, so later replies update only the texts.
     */
    private boolean needsTabs = true;

    @Override
    protected void observeViewModels() {
        super.observeViewModels();
        // Created once and reused, so initHomeData and the observer share one instance;
        // ViewModelProvider(this) scopes it to this fragment.
        if (inviteViewModel == null) {
            inviteViewModel = new ViewModelProvider(this).get(InviteViewModel.class);
        }
        // Observed with the fragment as lifecycle owner; each emitted value is the raw JSON reply
        // string.
        inviteViewModel.getInviteIndexDataSource().observe(InviteFragment.this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                dismissProgressDialog();

                // Gson returns null for a null or empty string, which the check below covers;
                // malformed JSON throws JsonSyntaxException.
                InviteBean inviteBean = new Gson().fromJson(s, InviteBean.class);

                if (inviteBean != null && inviteBean.getData() != null) {
                    InviteBean.DataBean data = inviteBean.getData();
                    // Row 0 fills the reward texts and row 1 the divide-into texts. The size check
                    // only ensures two rows, while each row is read at indexes 0 and 1.
                    if (data.getReward_list() != null && data.getReward_list().size() > 1) {
                        rewardTv1.setText("" + data.getReward_list().get(0).get(0));
                        rewardTv2.setText("" + data.getReward_list().get(0).get(1));

                        divideintoTv1.setText("" + data.getReward_list().get(1).get(0));
                        divideinto2.setText("" + data.getReward_list().get(1).get(1));
                    }
                    // "" + turns the int into text, so 350 becomes "350", and a null description
                    // becomes "null".
                    accumulateTv.setText("" + data.getTotal_reward());
                    inviteDescribeTv.setText("" + data.getInvite_describe());

                    // Tabs are built only on the first response
                    if (needsTabs) {

                        needsTabs = false;
                        if (mTitles != null) {
                            mTitles.clear();
                        }
                        mTitles = new ArrayList<>();
                        // Each title carries its count; for example, one_company_num 4 gives
                        // 一级子公司（4）.
                        mTitles.add("一级子公司（" + data.getOne_company_num() + "）");
                        mTitles.add("二级子公司（" + data.getTwo_company_num() + "）");
                        mTitles.add("孵化工作室（" + data.getIncubation_room_num() + "）");
                        // Saved under the key "invite_link" through SPUtils; the "" + prefix
                        // stores "null" when the link is absent.
                        SPUtils.getInstance().put("invite_link", "" + data.getInvite_link());
                        // mTitles must be set before initTab, which sizes its tab loops by it.
                        initTab();

                    }
                }
            }
        });
    }

    @Override
    protected int getMLayoutRes() {
        return R.layout.fragment_invite;
    }
}
