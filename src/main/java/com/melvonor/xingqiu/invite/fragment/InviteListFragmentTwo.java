/*
 * Shows the paged list requested with type 1, using the same layout and reply handling as the type
 * 0 and type 2 fragments. Each request calls InviteViewModel.companyList with ("1", page). The
 * reply arrives as a JSON string on an observed LiveData and is parsed with Gson. Page 1 replaces
 * the adapter's rows and later pages append to them. Refresh and resume set page back to 1 and
 * onScrollChange increments it, so the page value at reply time chooses between replacing and
 * appending.
 */
package com.melvonor.xingqiu.invite.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.invite.adapter.InviteListAdapter;
import com.melvonor.xingqiu.invite.bean.InviteIndexBean;
import com.melvonor.xingqiu.invite.model.InviteViewModel;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.List;

@AndroidEntryPoint
public class InviteListFragmentTwo extends Hilt_InviteListFragmentTwo {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.noDataRelate)
    RelativeLayout noDataRelate;
    /**
     * Created in onContentReady. The observer fills it, and consults its current list when a later
     * page is empty.
     */
    private InviteListAdapter inviteListAdapter;

    //page
    private int page = 1;
    /**
     * Fixed type for this list, sent as "1" with every request.
     */
    private int type = 1;

    private InviteViewModel inviteViewModel;

    @Override
    protected int getMLayoutRes() {
        return R.layout.fragment_invite_list;
    }

    @Override
    public void onContentReady(Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);
        // The list does not scroll vertically by itself, so more rows come only through
        // onScrollChange.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        inviteListAdapter = new InviteListAdapter(getContext());
        recyclerView.setAdapter(inviteListAdapter);
        //设置刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the next reply replace the rows. finishRefresh in the
                // observer ends the spinner.
                page = 1;
                inviteViewModel.companyList(type + "", page + "");
            }
        });
    }

    /**
     * Lets a caller request the next page once the view model exists. From page 1 it sends ("1",
     * "2"), and a reply with rows is appended.
     */
    public void onScrollChange() {
        if (inviteViewModel != null) {
            // The observer's first step closes this dialog when any reply arrives.
            showProgressDialog();
            page++;
            inviteViewModel.companyList(type + "", page + "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1, so returning to the fragment replaces the rows instead of
        // duplicating them. This relies on observeViewModels having assigned inviteViewModel
        // first.
        page = 1;
        inviteViewModel.companyList(type + "", page + "");//邀请列表
    }

    @Override
    protected void observeViewModels() {
        super.observeViewModels();
        if (inviteViewModel == null) {
            // ViewModelProvider(this) ties the model to this fragment, so a repeat call reuses the
            // same instance.
            inviteViewModel = new ViewModelProvider(this).get(InviteViewModel.class);
        }
        //邀请列表解析数据
        inviteViewModel.getCompanyListDataSource().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                dismissProgressDialog();
                refreshLayout.finishRefresh();
                InviteIndexBean inviteListBean = null;
                try {
                    // Bad JSON is caught and leaves the bean null, as does a null string passed to
                    // Gson, so such replies leave the rows untouched.
                    inviteListBean = new Gson().fromJson(s, InviteIndexBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Only a reply with code 200 and a non-null data list changes what is shown.
                if (inviteListBean != null && inviteListBean.getCode() == 200 && inviteListBean.getData() != null) {
                    List<InviteIndexBean.DataBean> dataBeans = inviteListBean.getData();
                    // On page 1 the rows are replaced, or the empty panel is shown if none came
                    // back.
                    if (page <= 1) {
                        if (dataBeans != null && dataBeans.size() > 0) {
                            noDataRelate.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            inviteListAdapter.setData(dataBeans);
                        } else {
                            noDataRelate.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }

                    } else {
                        if (dataBeans != null && dataBeans.size() > 0) {
                            noDataRelate.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            if (page > 1) {
                                // Later pages append, so 10 rows on page 1 and 10 on page 2 leave
                                // 20 in the list.
                                inviteListAdapter.addData(dataBeans);
                            } else {
                                inviteListAdapter.setData(dataBeans);
                            }
                        } else if (dataBeans != null && dataBeans.size() == 0) {
                            // An empty later page keeps the rows already loaded. The empty panel
                            // appears only if the adapter has none.
                            if (inviteListAdapter != null && inviteListAdapter.getmList() != null && inviteListAdapter.getmList().size() > 0) {
                                inviteListAdapter.setData(inviteListAdapter.getmList());
                                noDataRelate.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            } else {
                                noDataRelate.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }

                        } else {
                            noDataRelate.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }

                }
            }
        });
    }
}
