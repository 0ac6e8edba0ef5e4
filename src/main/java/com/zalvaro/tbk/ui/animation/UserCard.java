package com.zalvaro.tbk.ui.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * The card at the top of the fans screen, which flips between its faces (the inviter, the user,
 * the VIP user). One face is visible at a time, at first the first one the layout shows;
 * switchCard flips the visible one away and the next one in, in the order inviter, user, VIP, then
 * round again.
 */
public class UserCard {

    private static final long HALF_FLIP = 200;

    private Context context;
    private List<View> faces = new ArrayList<>();
    private boolean flipping;

    private UserCard(Builder builder) {
        this.context = builder.context;
        for (View view : new View[]{builder.inviterView, builder.userView, builder.vipView}) {
            if (view != null) {
                faces.add(view);
            }
        }
        // The first face the layout shows stays; the others are hidden, so one face shows at a
        // time.
        boolean shown = false;
        for (View face : faces) {
            if (!shown && face.getVisibility() == View.VISIBLE) {
                shown = true;
            } else {
                face.setVisibility(View.GONE);
            }
        }
        if (!shown && !faces.isEmpty()) {
            faces.get(0).setVisibility(View.VISIBLE);
        }
    }

    public void switchCard() {
        // A tap during a flip is ignored, so the faces never get out of step.
        if (flipping || faces.size() < 2) {
            return;
        }
        int current = 0;
        for (int i = 0; i < faces.size(); i++) {
            if (faces.get(i).getVisibility() == View.VISIBLE) {
                current = i;
                break;
            }
        }
        final View from = faces.get(current);
        final View to = faces.get((current + 1) % faces.size());
        flipping = true;
        // The faces share one size; the visible face's centre is the pivot of both halves.
        final float centerX = from.getWidth() / 2f;
        final float centerY = from.getHeight() / 2f;

        // First half: the visible face turns edge-on; second half: the next face turns in.
        Animation out = new FlipAnimation(context, 0, 90, centerX, centerY, 0, true);
        out.setDuration(HALF_FLIP);
        out.setInterpolator(new AccelerateInterpolator());
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                from.setVisibility(View.GONE);
                to.setVisibility(View.VISIBLE);
                Animation in = new FlipAnimation(context, -90, 0, centerX, centerY, 0, false);
                in.setDuration(HALF_FLIP);
                in.setInterpolator(new DecelerateInterpolator());
                to.startAnimation(in);
                flipping = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        from.startAnimation(out);
    }

    public static class Builder {
        private Context context;
        private View inviterView;
        private View userView;
        private View vipView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setInviterView(View inviterView) {
            this.inviterView = inviterView;
            return this;
        }

        public Builder setUserView(View userView) {
            this.userView = userView;
            return this;
        }

        public Builder setVipView(View vipView) {
            this.vipView = vipView;
            return this;
        }

        public UserCard build() {
            return new UserCard(this);
        }
    }
}
