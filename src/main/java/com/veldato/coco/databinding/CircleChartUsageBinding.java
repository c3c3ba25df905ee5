/*
 * Binds the circle_chart_usage layout's DecoView, three container layouts and three text views to
 * typed fields. Each inflate overload creates the tree and defers to bind, which can also be used
 * on a tree that already exists. bind checks the seven children one by one and builds the binding
 * only when all are present. Otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.veldato.coco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.circularchart.DecoView;
import com.veldato.coco.R;
import com.veldato.coco.views.customViews.CustomTextView;

public final class CircleChartUsageBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. It must be a ConstraintLayout, because bind casts it before
     * constructing.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DecoView dynamicArcViewUsage;

    @NonNull
    public final ConstraintLayout layCircleChart;

    @NonNull
    public final LinearLayout layRefreshCircle;

    @NonNull
    public final RelativeLayout relativeLayout2;

    /**
     * Together with txtTotalGB and txtTotalUsage, this view is looked up by an id from
     * com.veldato.cctbmx.R; the first four fields use the app's R.
     */
    @NonNull
    public final CustomTextView txtPercentNoMobile;

    @NonNull
    public final CustomTextView txtTotalGB;

    @NonNull
    public final CustomTextView txtTotalUsage;

    /**
     * Called only by bind, once every lookup has succeeded.
     */
    private CircleChartUsageBinding(@NonNull ConstraintLayout rootView,
            @NonNull DecoView dynamicArcViewUsage, @NonNull ConstraintLayout layCircleChart,
            @NonNull LinearLayout layRefreshCircle, @NonNull RelativeLayout relativeLayout2,
            @NonNull CustomTextView txtPercentNoMobile, @NonNull CustomTextView txtTotalGB,
            @NonNull CustomTextView txtTotalUsage) {
        this.rootView = rootView;
        this.dynamicArcViewUsage = dynamicArcViewUsage;
        this.layCircleChart = layCircleChart;
        this.layRefreshCircle = layRefreshCircle;
        this.relativeLayout2 = relativeLayout2;
        this.txtPercentNoMobile = txtPercentNoMobile;
        this.txtTotalGB = txtTotalGB;
        this.txtTotalUsage = txtTotalUsage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and leaves the root detached.
     */
    @NonNull
    public static CircleChartUsageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used for layout parameters only, since attachToRoot is false. The root is
     * added with addView when attachToParent is true, which requires parent to be non-null, and
     * bind runs after that.
     */
    @NonNull
    public static CircleChartUsageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.circle_chart_usage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: with only txtTotalGB absent, the first five lookups succeed and id ends as
     * com.veldato.cctbmx.R.id.txtTotalGB. The exception names txtTotalGB, and txtTotalUsage is
     * never checked.
     */
    @NonNull
    public static CircleChartUsageBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // A break here skips the constructor call and falls through to the throw below.
        missingId: {
            id = R.id.dynamicArcViewUsage;
            DecoView dynamicArcViewUsage = ViewBindings.findChildViewById(rootView, R.id.dynamicArcViewUsage);
            if (dynamicArcViewUsage == null) {
                break missingId;
            }

            id = R.id.layCircleChart;
            ConstraintLayout layCircleChart = ViewBindings.findChildViewById(rootView, R.id.layCircleChart);
            if (layCircleChart == null) {
                break missingId;
            }

            id = R.id.layRefreshCircle;
            LinearLayout layRefreshCircle = ViewBindings.findChildViewById(rootView, R.id.layRefreshCircle);
            if (layRefreshCircle == null) {
                break missingId;
            }

            id = R.id.relativeLayout2;
            RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, R.id.relativeLayout2);
            if (relativeLayout2 == null) {
                break missingId;
            }

            // Ids from here on come from com.veldato.cctbmx.R. Keep the recorded id and the
            // looked-up id identical when editing.
            id = com.veldato.cctbmx.R.id.txtPercentNoMobile;
            CustomTextView txtPercentNoMobile = ViewBindings.findChildViewById(rootView, com.veldato.cctbmx.R.id.txtPercentNoMobile);
            if (txtPercentNoMobile == null) {
                break missingId;
            }

            id = com.veldato.cctbmx.R.id.txtTotalGB;
            CustomTextView txtTotalGB = ViewBindings.findChildViewById(rootView, com.veldato.cctbmx.R.id.txtTotalGB);
            if (txtTotalGB == null) {
                break missingId;
            }

            id = com.veldato.cctbmx.R.id.txtTotalUsage;
            CustomTextView txtTotalUsage = ViewBindings.findChildViewById(rootView, com.veldato.cctbmx.R.id.txtTotalUsage);
            if (txtTotalUsage == null) {
                break missingId;
            }

            // ClassCastException here means the root handed to bind was not a ConstraintLayout.
            return new CircleChartUsageBinding((ConstraintLayout) rootView, dynamicArcViewUsage,
                    layCircleChart, layRefreshCircle, relativeLayout2, txtPercentNoMobile,
                    txtTotalGB, txtTotalUsage);
        }
        // Turns the id of the first missing view into its package:type/entry name, so the message
        // is readable. An id without a resource name makes getResourceName throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
