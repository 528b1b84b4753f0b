/*
 * A RelativeLayout that shows an ad's icon, loaded by Glide from iconUrl, with an optional
 * single-line black title aligned to the bottom of the image. The width and height passed in only
 * steer centering and title placement; the caller sizes the view itself.
 */
package com.appsflyer.ad.newbyear.icon;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class Icon extends RelativeLayout {
    private AdItem adInfo;
    private int width;
    private int height;

    public Icon(Context context) {
        super(context);
    }

    public Icon(Context context, AdItem adInfo, int width, int height) {
        super(context);
        this.adInfo = adInfo;
        this.width = width;
        this.height = height;

        buildIcon(context);
    }

    private void buildIcon(Context context) {

        // With no ad item the view stays empty and has no children.
        if (adInfo == null) {
            return;
        }

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The image fills the view. The centering rule follows the aspect ratio: wider centers
        // horizontally, taller vertically, and square in both directions.
        if (width > height) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (width < height) {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }

        ImageView iconView = new ImageView(context);
        iconView.setId(View.generateViewId());

        // An empty URL leaves the image blank instead of starting a load.
        if (!TextUtils.isEmpty(adInfo.iconUrl)) {
            Glide.with(context).load(adInfo.iconUrl).into(iconView);
        }

        addView(iconView, layoutParams);

        if (!TextUtils.isEmpty(adInfo.title)) {
            LayoutParams layoutParams2 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.addRule(RelativeLayout.ALIGN_BOTTOM, iconView.getId());
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);

            // Lifts the title by half the extra height, which is the gap below a square picture
            // scaled to the width; for 100 by 160 px the margin is 30 px.
            if (width < height) {

                layoutParams2.bottomMargin = (height - width) / 2;
            }

            TextView titleView = new TextView(context);
            titleView.setSingleLine(true);

            // valueOf throws IllegalArgumentException if the decoded name is not a TruncateAt
            // constant.
            titleView.setEllipsize(TextUtils.TruncateAt.valueOf(me.StringDecoder.decode(new byte[]{}, "")));
            titleView.setTextColor(Color.BLACK);
            titleView.setText(adInfo.title);
            addView(titleView, layoutParams2);
        }
    }
}
