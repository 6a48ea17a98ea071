/*
 * Shows a finance dashboard that asks WithdrawViewModel for index data; the observer then fills
 * the header, settlement and withdrawable-amount views from the reply, which Gson parses into
 * FinanceIndexBean. A fetch starts when content is ready, on each resume and when user visibility
 * changes, but only after observeViewModels has created the view model. Clicks open the
 * profit-detail screen or a web page, or request a salary grant or the withdrawal page. The grant
 * and withdrawal replies arrive as LiveData strings parsed as JSON: code 200 means success, and
 * anything else toasts the reply's msg. The fields url and the_salary_month carry values from the
 * last index reply to the click handlers.
 */
package com.melvonor.xingqiu.finance.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.core.utils.Toast1;
import com.google.gson.Gson;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ui.activity.WebActivity;
import com.melvonor.xingqiu.finance.activity.ProfitDetailsActivity;
import com.melvonor.xingqiu.finance.activity.WithdrawalActivity;
import com.melvonor.xingqiu.finance.bean.FinanceIndexBean;
import com.melvonor.xingqiu.finance.dialog.FinanceToastDialog;
import com.melvonor.xingqiu.finance.model.WithdrawViewModel;

import org.json.JSONObject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class FinanceFragment extends Hilt_FinanceFragment{


    @BindView(R.id.the_month_profitTv)
    AppCompatTextView theMonthProfitTv;
    @BindView(R.id.the_monthTv)
    AppCompatTextView theMonthTv;
    @BindView(R.id.last_month_profitTv)
    AppCompatTextView lastMonthProfitTv;
    @BindView(R.id.last_monthTv)
    AppCompatTextView lastMonthTv;
    @BindView(R.id.last_monthTv_1)
    AppCompatTextView last_monthTv_1;
    @BindView(R.id.last_monthTv_2)
    AppCompatTextView last_monthTv_2;
    @BindView(R.id.total_profitTv)
    AppCompatTextView totalProfitTv;
    @BindView(R.id.detailRelate)
    RelativeLayout detailRelate;
    @BindView(R.id.diff_daysTv)
    AppCompatTextView diffDaysTv;
    @BindView(R.id.l2)
    LinearLayout l2;
    @BindView(R.id.sendTv)
    AppCompatTextView sendTv;
    @BindView(R.id.the_month_salaryTv)
    AppCompatTextView theMonthSalaryTv;
    @BindView(R.id.last_month_salaryTv)
    AppCompatTextView lastMonthSalaryTv;
    @BindView(R.id.total_salaryTv)
    AppCompatTextView totalSalaryTv;
    @BindView(R.id.sendRelate)
    LinearLayout sendRelate;
    @BindView(R.id.withdrawalTv)
    AppCompatTextView withdrawalTv;
    @BindView(R.id.net_profitTv)
    AppCompatTextView netProfitTv;
    @BindView(R.id.total_net_profitTv)
    AppCompatTextView totalNetProfitTv;
    @BindView(R.id.residue_profitTv)
    AppCompatTextView residueProfitTv;
    @BindView(R.id.withdrawalLinear)
    LinearLayout withdrawalLinear;
    @BindView(R.id.promptIv)
    AppCompatImageView promptIv;
    @BindView(R.id.the_monthTv_1)
    AppCompatTextView theMonthTv1;
    @BindView(R.id.the_monthTv_2)
    AppCompatTextView theMonthTv2;

    @BindView(R.id.titleTv)
    AppCompatTextView titleTv;

    /**
     * Created lazily in observeViewModels and shared by every fetch and click; until then it is
     * null, and initHomeData does nothing.
     */
    private WithdrawViewModel withdrawViewModel;

    /**
     * Settlement month from the last index reply, sent back as the grant argument; it is null
     * before the first reply arrives.
     */
    private String the_salary_month;
    /**
     * Web page address from the last index reply; before any reply, the "" + url concatenation
     * turns it into the text "null".
     */
    private String url;


    /**
     * Starts false, so the first setUserVisibleHint(true) triggers a fetch.
     */
    private boolean isVisibleToUserInFrag;//记录fragment是否可见

    @Override
    public void onContentReady(@Nullable Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);
        // The progress dialog shown here is closed by whichever observer receives the next reply.
        showProgressDialog();
        initHomeData();
    }




    /**
     * Only starts the request; results arrive through the getFinanceIndexData observer, so the
     * views are not yet updated when this returns.
     */
    private void initHomeData() {
        if (withdrawViewModel != null) {
            withdrawViewModel.financeIndex();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refetches on every change of visibility, to visible and to hidden alike, then stores the
        // new state so repeated calls with the same value do nothing.
        if (isVisibleToUserInFrag != isVisibleToUser) {
            initHomeData();
            isVisibleToUserInFrag = isVisibleToUser;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on each resume, so coming back from the detail or withdrawal screens refreshes
        // the figures; this can overlap with a visibility-triggered fetch.
        initHomeData();
    }

    @Override
    protected int getMLayoutRes() {
        return R.layout.fragment_finance;
    }

    @OnClick({R.id.detailRelate,R.id.sendTv,R.id.sendRelate,R.id.withdrawalTv,R.id.promptIv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detailRelate://利润明细
                startActivity(new Intent(getContext(), ProfitDetailsActivity.class));
                break;
            case R.id.sendTv://发放
                // Does nothing before the first response has set the_salary_month. "0" blocks the
                // grant and shows the settlement-not-reached message.
                if (the_salary_month == null) {
                    break;
                }
                if (the_salary_month.equals("0")){
                    Toast.makeText(getContext(),"还未到达财务结算日期",Toast.LENGTH_SHORT).show();
                }else{
                    showProgressDialog();
                    // The reply goes to the getGrantSalaryData observer, which closes this dialog.
                    withdrawViewModel.grantSalary(""+the_salary_month);
                }
                break;
            case R.id.promptIv://提示
                // Uses the address from the last index reply.
                WebActivity.Companion.open(getContext(),""+url);
                break;
            case R.id.withdrawalTv://提现额度
                // The withdrawal screen opens only after the withdrawaPage reply reports code 200.
                showProgressDialog();
                withdrawViewModel.withdrawaPage();
                break;
        }
    }

    @Override
    protected void observeViewModels() {
        // The click branches call withdrawViewModel directly, so it has to exist by the time the
        // user can click.
        super.observeViewModels();
//最新数据
        if (withdrawViewModel == null)
            withdrawViewModel = new ViewModelProvider(FinanceFragment.this).get(WithdrawViewModel.class);
        // Passing the fragment as lifecycle owner means replies are delivered only while it is at
        // least started.
        withdrawViewModel.getFinanceIndexData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The dialog closes before parsing, so a malformed reply still clears it.
                dismissProgressDialog();
                try {
                    // A parse failure falls into the catch below and leaves every view showing its
                    // previous values.
                    FinanceIndexBean financeIndexBean = new Gson().fromJson(s, FinanceIndexBean.class);
                    if (financeIndexBean != null) {
                        if (financeIndexBean.getData() != null) {
                            FinanceIndexBean.DataBean bean = financeIndexBean.getData();
                            url = bean.getUrl();
                            // Concatenating with "" turns a missing YOY_content into the text
                            // "null" rather than a null reference.
                            String contentStr=""+bean.getYOY_content();
                            String allStr="老板好，以下是当前财务报表利润值同比上月"+contentStr;
                            SpannableString spanString =new SpannableString(allStr);
                            // indexOf returns the first match: with content "+12%" after the
                            // 20-character prefix, the span covers 20 to 24, but if the content
                            // also occurs inside the prefix, that earlier spot is coloured.
                            int contentStart = allStr.indexOf(contentStr);
                            //判断文字里面有没有要设置颜色的关键词，如果有就设置颜色
                            if (contentStart != -1) {
                                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F7B500"));
                                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text
                                // inserted at either edge.
                                spanString.setSpan(colorSpan, contentStart, contentStart+contentStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                titleTv.setText(spanString);
                            }else{
                                titleTv.setText(allStr);
                            }
                            //头部数据
                            the_salary_month = bean.getThe_salary_month();
                            // The same month value labels two views; the last-month value below
                            // likewise fills two.
                            theMonthTv1.setText(bean.getThe_month() + "月");
                            theMonthTv2.setText(bean.getThe_month() + "月");
                            theMonthTv.setText(bean.getMonth() + "月实时利润");
                            lastMonthTv.setText(bean.getLast_month() + "月利润");
                            last_monthTv_2.setText(bean.getLast_month() + "月");
                            last_monthTv_1.setText(bean.getLast_month() + "月");
                            // Appending "" shows each amount in its string form, whatever its
                            // type.
                            theMonthProfitTv.setText(bean.getThe_month_profit() + "");
                            lastMonthProfitTv.setText(bean.getLast_month_profit() + "");
                            totalProfitTv.setText(bean.getTotal_profit() + "");

                            //财务结算

                            diffDaysTv.setText("财务结算（剩余" + bean.getDiff_days() + "天）");
                            // Salary figures for this month, last month and in total.
                            theMonthSalaryTv.setText(bean.getThe_month_salary() + "");
                            lastMonthSalaryTv.setText(bean.getLast_month_salary() + "");
                            totalSalaryTv.setText(bean.getTotal_salary() + "");
                            //可提现额度
                            netProfitTv.setText(bean.getNet_profit() + "");
                            totalNetProfitTv.setText(bean.getTotal_net_profit() + "");
                            residueProfitTv.setText(bean.getResidue_profit() + "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A grant reply with code 200 shows the confirmation dialog and refetches the index so the
        // figures reflect the grant; optInt gives 0 for a missing code, which counts as failure.
        withdrawViewModel.getGrantSalaryData().observe(FinanceFragment.this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                dismissProgressDialog();
                try {
                    JSONObject reply = new JSONObject(s);
                    if (reply.optInt("code") == 200) {
                        new FinanceToastDialog(getContext()).show();
                        initHomeData();
                    } else {
                        // optString gives an empty string when msg is missing, so the toast then
                        // shows empty text.
                        Toast1.show(""+reply.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        withdrawViewModel.getWithdrawaPageData().observe(FinanceFragment.this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                dismissProgressDialog();
                try {
                    JSONObject reply = new JSONObject(s);
                    if (reply.optInt("code") == 200) {
                        // Opening the withdrawal screen depends on this reply, not on the click
                        // itself.
                        startActivity(new Intent(getContext(), WithdrawalActivity.class));
                    } else {
                        Toast1.show(""+reply.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
