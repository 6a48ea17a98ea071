/*
 * Lets the user choose which task TaskActivity shows. The starting index comes from the "position"
 * extra and is marked in the adapter. Taps move both the mark and the position field. The confirm
 * button returns the position with RESULT_OK and closes. The list is fetched anew here through
 * ProjectViewModel.taskList, and its observer hands the parsed tasks to the adapter.
 */
package com.melvonor.xingqiu.project.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ui.activity.BaseActivity;
import com.melvonor.xingqiu.project.adapter.TaskListAdapter;
import com.melvonor.xingqiu.project.bean.WordListBean;
import com.melvonor.xingqiu.project.model.ProjectViewModel;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * 任务列表: every task of task/taskList with the current one (extra "position") checked; a tap
 * checks another, and 确定 hands its position back to TaskActivity.
 */
@AndroidEntryPoint(BaseActivity.class)
public class TaskListActivity extends Hilt_TaskListActivity {
    private TaskListAdapter taskListAdapter;
    private ProjectViewModel projectViewModel;
    /**
     * Index of the checked row and the value returned on confirm. It starts at the caller's extra.
     */
    private int position;

    @Override
    protected int getMLayoutRes() {
        return R.layout.activity_task_list;
    }

    @Override
    public void onContentReady(Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);
        // Defaults to 0 when started without the extra.
        position = getIntent().getIntExtra("position", 0);
        findViewById(R.id.blackIv).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The callback gives the tapped index. The field and the mark change together, so the
        // returned index always matches the checked row.
        taskListAdapter = new TaskListAdapter(this, (clicked, data) -> {
            position = clicked;
            taskListAdapter.setSelectedItem(clicked);
        });
        // The caller's task is marked before the list is loaded.
        taskListAdapter.setSelectedItem(position);
        recyclerView.setAdapter(taskListAdapter);
        findViewById(R.id.sureTv).setOnClickListener(v -> {
            // Confirm returns the position even when it is unchanged. The back arrow sets no
            // result, so TaskActivity keeps its current task.
            setResult(RESULT_OK, new Intent().putExtra("position", position));
            finish();
        });
        showProgressDialog();
        // The dialog is closed by the task list observer.
        projectViewModel.taskList();
    }

    @Override
    protected void observeViewModels() {
        super.observeViewModels();
        if (projectViewModel == null) {
            projectViewModel = new ViewModelProvider(this).get(ProjectViewModel.class);
        }
        projectViewModel.getTaskListSource().observe(this, s -> {
            dismissProgressDialog();
            WordListBean wordListBean = new Gson().fromJson(s, WordListBean.class);
            // A null parse leaves the adapter as it was. An empty list is passed on as it is.
            if (wordListBean != null && wordListBean.getData() != null) {
                taskListAdapter.setData(wordListBean.getData());
            }
        });
    }
}
