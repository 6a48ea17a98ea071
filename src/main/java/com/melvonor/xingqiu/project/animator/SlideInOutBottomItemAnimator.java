/*
 * Animates RecyclerView rows by vertical translation over 300 ms. Added rows start one list-height
 * down and slide to 0, and removed rows slide down by the list height. animateAdd and
 * animateRemove only queue holders. runPendingAnimations starts removals then additions and tracks
 * them in running until each ends or is cancelled. Moves and changes are reported done at once and
 * return false. Every finish path resets translationY to 0 before dispatching, and
 * dispatchAnimationsFinished follows once nothing is pending or running.
 */
package com.melvonor.xingqiu.project.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator for the chat list: added rows slide in from the list's bottom edge, removed rows
 * slide out through it. Moves and changes are not animated.
 */
public class SlideInOutBottomItemAnimator extends SimpleItemAnimator {
    /**
     * Length of each slide in milliseconds.
     */
    private static final long DURATION = 300;
    private final RecyclerView recyclerView;
    /**
     * Filled by the animate calls and emptied by runPendingAnimations or endAnimation.
     */
    private final List<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingRemoves = new ArrayList<>();
    /**
     * Holders whose slide has started but not finished. isRunning checks this list together with
     * both queues.
     */
    private final List<RecyclerView.ViewHolder> running = new ArrayList<>();

    public SlideInOutBottomItemAnimator(RecyclerView recyclerView) {
        // Its height is the slide distance, read when an add is queued and when a removal starts.
        this.recyclerView = recyclerView;
        // Rows updated in place keep their holder, as the chat's typed replies update one row.
        setSupportsChangeAnimations(false);
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // Any earlier slide on this view is cancelled before its offset is set.
        holder.itemView.animate().cancel();
        // The row is placed below before the first frame, so it never flashes in its final spot.
        // For example, in a 1200 px list it starts at +1200 px.
        holder.itemView.setTranslationY(recyclerView.getHeight());
        pendingAdds.add(holder);
        // Returning true tells RecyclerView to call runPendingAnimations.
        return true;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // No start offset is set: a removed row begins where it stands.
        holder.itemView.animate().cancel();
        pendingRemoves.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        // The move is reported finished at once, so the view jumps to its new place. Returning
        // false means no pending run is needed.
        dispatchMoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        // An update in place keeps its holder and is treated as an instant move.
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop);
        }
        // Both holders are reported done immediately, so RecyclerView can recycle the old one.
        // newHolder may be null.
        dispatchChangeFinished(oldHolder, true);
        if (newHolder != null) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
        for (final RecyclerView.ViewHolder holder : pendingRemoves) {
            slide(holder, recyclerView.getHeight(), false);
        }
        pendingRemoves.clear();
        for (final RecyclerView.ViewHolder holder : pendingAdds) {
            slide(holder, 0, true);
        }
        pendingAdds.clear();
    }

    /**
     * toY is the target offset, and add chooses between the add and remove dispatch calls.
     */
    private void slide(final RecyclerView.ViewHolder holder, float toY, final boolean add) {
        final View view = holder.itemView;
        running.add(holder);
        if (add) {
            dispatchAddStarting(holder);
        } else {
            dispatchRemoveStarting(holder);
        }
        view.animate().translationY(toY).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            // Both cancel and end can fire for one animation, and this flag makes finish run just
            // once.
            private boolean done;

            @Override
            public void onAnimationCancel(Animator animation) {
                finish();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }

            private void finish() {
                if (done) {
                    return;
                }
                done = true;
                // The listener is cleared because view.animate() hands back the same animator
                // later, and a stale listener would fire again on the next slide.
                view.animate().setListener(null);
                // Reset so that a recycled view is not left off-screen.
                view.setTranslationY(0);
                running.remove(holder);
                if (add) {
                    dispatchAddFinished(holder);
                } else {
                    dispatchRemoveFinished(holder);
                }
                // The last slide to finish reports that the whole batch is over.
                if (!isRunning()) {
                    dispatchAnimationsFinished();
                }
            }
        }).start();
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder holder) {
        // Cancelling a running slide fires its finish callback, which dispatches for it. Holders
        // still queued are dispatched by the checks below.
        holder.itemView.animate().cancel();
        holder.itemView.setTranslationY(0);
        if (pendingAdds.remove(holder)) {
            dispatchAddFinished(holder);
        }
        if (pendingRemoves.remove(holder)) {
            dispatchRemoveFinished(holder);
        }
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimations() {
        // Copies are iterated because endAnimation removes holders from these lists.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdds)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemoves)) {
            endAnimation(holder);
        }
        // Each cancel runs that slide's finish, which removes it from running. That is why a copy
        // is iterated here too.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(running)) {
            holder.itemView.animate().cancel();
        }
        dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        return !pendingAdds.isEmpty() || !pendingRemoves.isEmpty() || !running.isEmpty();
    }
}
