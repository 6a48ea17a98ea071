/*
 * Bottom bar with four tabs. It inflates its children into itself and has its icon fields and
 * click handlers bound by ButterKnife. A click maps the tapped container to a tab index from 0 to
 * 3. selectTab swaps each icon to its selected or unselected image and then notifies the listener,
 * so code that calls selectTab directly gets the same callback as a tap.
 */
package com.melvonor.xingqiu.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvonor.xingqiu.R;

public class MainBottomBar extends LinearLayout {
    @BindView(R.id.homeIv)
    AppCompatImageView homeIv;
    @BindView(R.id.myIv)
    AppCompatImageView myIv;

    @BindView(R.id.gameIv)
    AppCompatImageView gameIv;

    @BindView(R.id.welfareIv)
    AppCompatImageView welfareIv;


    /**
     * Holds one listener at a time; passing null stops the callbacks.
     */
    public void setTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    private OnTabSelectedListener onTabSelectedListener;

    public MainBottomBar(Context context) {
        this(context, null);
    }

    public MainBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so initView runs once whichever constructor builds
     * the view.
     */
    public MainBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        // attachToRoot true adds the layout's children straight to this LinearLayout. Binding must
        // come after this, since it looks the views up inside this view.
        LayoutInflater.from(getContext()).inflate(R.layout.view_mian_bottom_bar, this, true);
        ButterKnife.bind(this);
    }

    public void selectTab(int tabid) {
        // Exactly one icon gets its true image; for example, 2 lights the welfare icon and resets
        // home, game and mine.
        switch (tabid) {
            case 0: {
                homeIv.setImageResource(R.mipmap.homeiv_true);
                gameIv.setImageResource(R.mipmap.gameiv_false);
                welfareIv.setImageResource(R.mipmap.welfareiv_false);
                myIv.setImageResource(R.mipmap.mineiv_false);
                break;
            }
            case 1: {
                homeIv.setImageResource(R.mipmap.homeiv_false);
                gameIv.setImageResource(R.mipmap.gameiv_true);
                welfareIv.setImageResource(R.mipmap.welfareiv_false);
                myIv.setImageResource(R.mipmap.mineiv_false);

                break;
            }
            case 2: {
                homeIv.setImageResource(R.mipmap.homeiv_false);
                gameIv.setImageResource(R.mipmap.gameiv_false);
                welfareIv.setImageResource(R.mipmap.welfareiv_true);
                myIv.setImageResource(R.mipmap.mineiv_false);
                break;
            }
            case 3:
                homeIv.setImageResource(R.mipmap.homeiv_false);
                gameIv.setImageResource(R.mipmap.gameiv_false);
                welfareIv.setImageResource(R.mipmap.welfareiv_false);
                myIv.setImageResource(R.mipmap.mineiv_true);
                break;
            // Other ids leave the icons untouched but are still passed to the listener.
            default:
                break;
        }

        // The listener is notified even when the tab was already selected.
        if (onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected(tabid);
        }
    }

    @OnClick({R.id.relateHome, R.id.relategame, R.id.relateWelfare, R.id.relateMine})
    public void onClick(View view) {

        // Container ids map to tab indexes: home 0, game 1, welfare 2, mine 3.
        switch (view.getId()) {
            case R.id.relateHome:
                selectTab(0);
                break;

            case R.id.relategame:
                selectTab(1);
                break;

            case R.id.relateWelfare:
                selectTab(2);
                break;

            case R.id.relateMine:
                selectTab(3);
                break;

            default:
                break;
        }

    }

    /**
     * Receives the index that was passed to selectTab.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int tabId);
    }
}
