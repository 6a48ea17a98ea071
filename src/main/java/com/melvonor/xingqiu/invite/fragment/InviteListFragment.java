/*
 * Shows a paged list requested with type 0, inside a layout that has a pull-to-refresh wrapper, a
 * RecyclerView and an empty-state panel. Pages are fetched through InviteViewModel.companyList,
 * with type and page sent as strings. The reply comes back as a JSON string on a LiveData this
 * fragment observes; it is parsed with Gson and then replaces or extends the adapter's rows.
 * Refresh and resume reset page to 1 and onScrollChange advances it, so the page counter decides
 * between replacing and appending.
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
public class InviteListFragment extends Hilt_InviteListFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.noDataRelate)
    RelativeLayout noDataRelate;
    /**
     * Created in onContentReady and filled only by the observer in observeViewModels. Its current
     * list is read back when a later page comes back empty.
     */
    private InviteListAdapter inviteListAdapter;

    //page
    private int page = 1;
    /**
     * Fixed list type sent as the first companyList argument, here "0". The sibling fragments use
     * 1 and 2 with otherwise matching code.
     */
    private int type = 0;

    private InviteViewModel inviteViewModel;

    @Override
    protected int getMLayoutRes() {
        return R.layout.fragment_invite_list;
    }

    @Override
    public void onContentReady(Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);
        // The RecyclerView refuses vertical scrolling on its own, so more rows are loaded through
        // onScrollChange rather than by a scroll listener on this list.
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
                // Restarting at page 1 makes the observer replace the rows instead of appending
                // them. The observer's finishRefresh call ends the refresh spinner.
                page = 1;
                inviteViewModel.companyList(type + "", page + "");
            }
        });
    }

    /**
     * Public hook for a caller to load the next page; it does nothing until observeViewModels has
     * created the view model. From page 1 it moves to page 2 and requests ("0", "2"), and a reply
     * with rows is appended.
     */
    public void onScrollChange(){
        if (inviteViewModel != null) {
            // The observer closes this dialog as its first step when any reply arrives.
            showProgressDialog();
            page++;
            inviteViewModel.companyList(type + "", page + "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page each time the fragment resumes (the current page again would be
        // appended twice); needs inviteViewModel already set by observeViewModels, or this throws.
        page = 1;
        inviteViewModel.companyList(type + "", page + "");//邀请列表

    }

    @Override
    protected void observeViewModels() {
        super.observeViewModels();
        // ViewModelProvider(this) scopes the model to this fragment, so repeated calls get the
        // same instance, and the null check keeps one that is already assigned.
        if (inviteViewModel == null) {
            inviteViewModel = new ViewModelProvider(this).get(InviteViewModel.class);
        }
        //邀请列表解析数据
        inviteViewModel.getCompanyListDataSource().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                dismissProgressDialog();
                refreshLayout.finishRefresh();
                InviteIndexBean inviteListBean = null;
                // Malformed JSON is caught and leaves the bean null, and Gson also returns null
                // for a null string. In both cases the current rows and visibility stay as they
                // were.
                try {
                    inviteListBean = new Gson().fromJson(s, InviteIndexBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Only a code of 200 with a non-null data list changes the screen; any other reply
                // is ignored once the spinners stop.
                if (inviteListBean != null && inviteListBean.getCode() == 200 && inviteListBean.getData() != null) {
                    List<InviteIndexBean.DataBean> dataBeans = inviteListBean.getData();
                    // Page 1 (refresh, resume or first load) replaces all rows. An empty first
                    // page shows the empty panel and hides the list.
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
                                // Rows from a later page go after the existing ones, so 10 rows
                                // from page 1 plus 10 from page 2 give 20.
                                inviteListAdapter.addData(dataBeans);
                            } else {
                                inviteListAdapter.setData(dataBeans);
                            }
                        } else if (dataBeans != null && dataBeans.size() == 0) {
                            // An empty later page means there are no more rows. The rows already
                            // shown are set again so the list stays visible, and the empty panel
                            // appears only if nothing was loaded before.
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
