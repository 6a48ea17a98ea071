/*
 * Shows one task from task/taskList and runs its word or share job. onContentReady requests the
 * list. The list observer stores it, resets position to 0 if it points past the end, and draws
 * that task. Choosing another task goes through TaskListActivity by startActivityForResult, and
 * the returned position replaces the current one. The word and share replies share one observer,
 * which toasts the server message and, on code 200, reloads the list so the task at the same
 * position is redrawn.
 */
package com.melvonor.xingqiu.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.common.core.utils.Toast1;
import com.google.gson.Gson;
import com.melvonor.xingqiu.R;
import com.melvonor.xingqiu.common.ui.activity.BaseActivity;
import com.melvonor.xingqiu.project.bean.WordListBean;
import com.melvonor.xingqiu.project.model.ProjectViewModel;

import org.json.JSONObject;

import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * 任务: the current task of task/taskList (the first, until another is picked on TaskListActivity)
 * and its two jobs, 码字 (task/word) and 分享 (task/share), each sent with the task's project id.
 */
@AndroidEntryPoint(BaseActivity.class)
public class TaskActivity extends Hilt_TaskActivity {
    /**
     * Checked in onActivityResult, so that only TaskListActivity's result changes the task.
     */
    private static final int REQUEST_TASK = 1;

    private ImageView headIv;
    private ImageView imageView;
    private TextView nameTv;
    private TextView contentTv;
    private ProjectViewModel projectViewModel;
    /**
     * Null until the first non-empty list arrives. The clicks and onActivityResult check it, so
     * nothing reads a task before then.
     */
    private List<WordListBean.DataBean> tasks;
    /**
     * Position of the current task in tasks.
     */
    private int position;

    @Override
    protected int getMLayoutRes() {
        return R.layout.activity_task;
    }

    @Override
    public void onContentReady(Bundle savedInstanceState) {
        super.onContentReady(savedInstanceState);
        headIv = findViewById(R.id.headIv);
        imageView = findViewById(R.id.imageView);
        nameTv = findViewById(R.id.nameTv);
        contentTv = findViewById(R.id.contentTv);
        findViewById(R.id.blackIv).setOnClickListener(v -> finish());
        // The current position is passed along, so the list opens with that task checked.
        findViewById(R.id.listTv).setOnClickListener(v -> startActivityForResult(new Intent(this, TaskListActivity.class).putExtra("position", position), REQUEST_TASK));
        findViewById(R.id.wordTv).setOnClickListener(v -> {
            // Taps before the list has loaded do nothing and open no dialog.
            if (tasks != null) {
                showProgressDialog();
                projectViewModel.word("" + tasks.get(position).getProject_id());
            }
        });
        findViewById(R.id.shareTv).setOnClickListener(v -> {
            if (tasks != null) {
                showProgressDialog();
                projectViewModel.share("" + tasks.get(position).getProject_id());
            }
        });
        // Closed by the task list observer when the reply comes.
        showProgressDialog();
        projectViewModel.taskList();
    }

    /**
     * Requires tasks to be loaded and position to index into it.
     */
    private void showTask() {
        WordListBean.DataBean task = tasks.get(position);
        Glide.with(this).load(task.getAvatar()).into(headIv);
        nameTv.setText(task.getNickname() + "");
        contentTv.setText(task.getContent() + "");
        Glide.with(this).load(task.getImage()).into(imageView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick left by the back arrow returns RESULT_CANCELED and keeps the current task.
        // Without a loaded list there is nothing to show.
        if (requestCode == REQUEST_TASK && resultCode == RESULT_OK && data != null && tasks != null) {
            // Falls back to 0 when the extra is missing.
            position = data.getIntExtra("position", 0);
            showTask();
        }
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
            // A null parse or an empty list leaves the tasks already shown as they are.
            if (wordListBean != null && wordListBean.getData() != null && wordListBean.getData().size() > 0) {
                tasks = wordListBean.getData();
                // A reload may return a shorter list. For example, position 4 with 3 tasks resets
                // to 0 before drawing.
                if (position >= tasks.size()) {
                    position = 0;
                }
                showTask();
            }
        });
        // Both jobs answer with the server's message; a done job reloads the tasks.
        Observer<String> jobObserver = s -> {
            // Closes the dialog opened by either the word click or the share click.
            dismissProgressDialog();
            try {
                JSONObject jsonObject = new JSONObject(s);
                Toast1.show("" + jsonObject.optString("msg"));
                // A reload after success opens no dialog of its own, and the list observer's
                // dismiss is harmless then.
                if (jsonObject.optInt("code") == 200) {
                    projectViewModel.taskList();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        // One observer serves both sources because their replies are handled the same way.
        projectViewModel.getWordSource().observe(this, jobObserver);
        projectViewModel.getShareSource().observe(this, jobObserver);
    }
}
