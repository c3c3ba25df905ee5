/*
 * Holds typed references to the views of the circle_chart layout so callers can reach them without
 * repeated lookups. Both inflate methods build the view tree from R.layout.circle_chart and pass
 * its root to bind. bind can also be called on its own for a tree that already exists. It finds
 * each required child by id, wraps the included numbers section in its own NumberPositionBinding
 * and hands everything to the private constructor. The first child not found ends binding with a
 * NullPointerException naming its id, and no partial binding is returned.
 */
package com.veldato.coco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veldato.circularchart.DecoView;
import com.veldato.coco.R;
import com.veldato.coco.views.customViews.CustomTextView;

public final class CircleChartBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot. bind casts the root to ConstraintLayout, so the
     * layout's root must be of that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayout21;

    /**
     * This view is looked up with an id from com.veldato.cctbmx.R. So are imgRefresh,
     * txtQualityCircle, txtSignal and txtTechnology; every other field uses the app's R.
     */
    @NonNull
    public final DecoView dynamicArcView1;

    @NonNull
    public final Guideline guideline4;

    @NonNull
    public final ImageView imgRefresh;

    /**
     * Unlike the other fields this is a nested binding, not a View. bind builds it from the view
     * found under R.id.includeContentNumbers, and the children of the included layout are reached
     * through it.
     */
    @NonNull
    public final NumberPositionBinding includeContentNumbers;

    @NonNull
    public final ConstraintLayout layCircleChart;

    @NonNull
    public final LinearLayout layMaxValue;

    @NonNull
    public final LinearLayout layRefreshCircle;

    @NonNull
    public final RelativeLayout relativeLayout2;

    @NonNull
    public final CustomTextView txtMaxValue;

    @NonNull
    public final CustomTextView txtMinValue;

    @NonNull
    public final CustomTextView txtQualityCircle;

    @NonNull
    public final CustomTextView txtSignal;

    @NonNull
    public final CustomTextView txtTechnology;

    @NonNull
    public final View view4;

    @NonNull
    public final LottieAnimationView warningAnim;

    /**
     * Private, so instances come only from bind, which checks each looked-up view for null before
     * calling it. The references are stored without further checks and never reassigned.
     */
    private CircleChartBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout21, @NonNull DecoView dynamicArcView1,
            @NonNull Guideline guideline4, @NonNull ImageView imgRefresh,
            @NonNull NumberPositionBinding includeContentNumbers,
            @NonNull ConstraintLayout layCircleChart, @NonNull LinearLayout layMaxValue,
            @NonNull LinearLayout layRefreshCircle, @NonNull RelativeLayout relativeLayout2,
            @NonNull CustomTextView txtMaxValue, @NonNull CustomTextView txtMinValue,
            @NonNull CustomTextView txtQualityCircle, @NonNull CustomTextView txtSignal,
            @NonNull CustomTextView txtTechnology, @NonNull View view4,
            @NonNull LottieAnimationView warningAnim) {
        this.rootView = rootView;
        this.constraintLayout21 = constraintLayout21;
        this.dynamicArcView1 = dynamicArcView1;
        this.guideline4 = guideline4;
        this.imgRefresh = imgRefresh;
        this.includeContentNumbers = includeContentNumbers;
        this.layCircleChart = layCircleChart;
        this.layMaxValue = layMaxValue;
        this.layRefreshCircle = layRefreshCircle;
        this.relativeLayout2 = relativeLayout2;
        this.txtMaxValue = txtMaxValue;
        this.txtMinValue = txtMinValue;
        this.txtQualityCircle = txtQualityCircle;
        this.txtSignal = txtSignal;
        this.txtTechnology = txtTechnology;
        this.view4 = view4;
        this.warningAnim = warningAnim;
    }

    /**
     * Returns the root that was passed to bind, for the caller to attach or display.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. The inflater then has nothing to build layout parameters against,
     * so the root's XML layout attributes are not applied until it is added to a parent.
     */
    @NonNull
    public static CircleChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater resolve the root's layout parameters against it.
     * attachToRoot is false, so the inflater returns the layout root itself, and attaching is done
     * by addView only when asked. parent must be non-null whenever attachToParent is true, because
     * it is dereferenced then.
     */
    @NonNull
    public static CircleChartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.circle_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root is attached, so a missing view throws with the root already
        // added to parent.
        return bind(root);
    }

    /**
     * Checks children in a fixed order, from constraintLayout21 to warningAnim, and stops at the
     * first miss. Example: if guideline4 and view4 are both absent, id still holds R.id.guideline4
     * when the block is left, so the message names only guideline4 and view4 is never looked up.
     */
    @NonNull
    public static CircleChartBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // Each break missingId skips the constructor call and jumps to the lines after this block,
        // so control reaches them only when a required view was not found.
        missingId: {
            id = R.id.constraintLayout21;
            ConstraintLayout constraintLayout21 = ViewBindings.findChildViewById(rootView, R.id.constraintLayout21);
            if (constraintLayout21 == null) {
                break missingId;
            }

            // This id comes from com.veldato.cctbmx.R rather than the app's own R. The value
            // stored in id and the one looked up must be the same constant, or the exception would
            // name the wrong view.
            id = com.veldato.cctbmx.R.id.dynamicArcView1;
            DecoView dynamicArcView1 = ViewBindings.findChildViewById(rootView, com.veldato.cctbmx.R.id.dynamicArcView1);
            if (dynamicArcView1 == null) {
                break missingId;
            }

            id = R.id.guideline4;
            Guideline guideline4 = ViewBindings.findChildViewById(rootView, R.id.guideline4);
            if (guideline4 == null) {
                break missingId;
            }

            id = com.veldato.cctbmx.R.id.imgRefresh;
            ImageView imgRefresh = ViewBindings.findChildViewById(rootView, com.veldato.cctbmx.R.id.imgRefresh);
            if (imgRefresh == null) {
                break missingId;
            }

            id = R.id.includeContentNumbers;
            View includeContentNumbers = ViewBindings.findChildViewById(rootView, R.id.includeContentNumbers);
            if (includeContentNumbers == null) {
                break missingId;
            }
            // The included layout is bound as soon as its root is found. Any exception from
            // NumberPositionBinding.bind propagates from here, not through the missing-id message
            // below.
            NumberPositionBinding binding_includeContentNumbers = NumberPositionBinding.bind(includeContentNumbers);

            id = R.id.layCircleChart;
            ConstraintLayout layCircleChart = ViewBindings.findChildViewById(rootView, R.id.layCircleChart);
            if (layCircleChart == null) {
                break missingId;
            }

            id = R.id.layMaxValue;
            LinearLayout layMaxValue = ViewBindings.findChildViewById(rootView, R.id.layMaxValue);
            if (layMaxValue == null) {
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

            id = R.id.txtMaxValue;
            CustomTextView txtMaxValue = ViewBindings.findChildViewById(rootView, R.id.txtMaxValue);
            if (txtMaxValue == null) {
                break missingId;
            }

            id = R.id.txtMinValue;
            CustomTextView txtMinValue = ViewBindings.findChildViewById(rootView, R.id.txtMinValue);
            if (txtMinValue == null) {
                break missingId;
            }

            id = com.veldato.cctbmx.R.id.txtQualityCircle;
            CustomTextView txtQualityCircle = ViewBindings.findChildViewById(rootView, com.veldato.cctbmx.R.id.txtQualityCircle);
            if (txtQualityCircle == null) {
                break missingId;
            }

            id = com.veldato.cctbmx.R.id.txtSignal;
            CustomTextView txtSignal = ViewBindings.findChildViewById(rootView, com.veldato.cctbmx.R.id.txtSignal);
            if (txtSignal == null) {
                break missingId;
            }

            id = com.veldato.cctbmx.R.id.txtTechnology;
            CustomTextView txtTechnology = ViewBindings.findChildViewById(rootView, com.veldato.cctbmx.R.id.txtTechnology);
            if (txtTechnology == null) {
                break missingId;
            }

            id = R.id.view4;
            View view4 = ViewBindings.findChildViewById(rootView, R.id.view4);
            if (view4 == null) {
                break missingId;
            }

            id = R.id.warningAnim;
            LottieAnimationView warningAnim = ViewBindings.findChildViewById(rootView, R.id.warningAnim);
            if (warningAnim == null) {
                break missingId;
            }

            // If rootView is not a ConstraintLayout, this cast throws ClassCastException even when
            // all child ids were found.
            return new CircleChartBinding((ConstraintLayout) rootView, constraintLayout21,
                    dynamicArcView1, guideline4, imgRefresh, binding_includeContentNumbers,
                    layCircleChart, layMaxValue, layRefreshCircle, relativeLayout2, txtMaxValue,
                    txtMinValue, txtQualityCircle, txtSignal, txtTechnology, view4, warningAnim);
        }
        // getResourceName turns the recorded int into a package:type/entry string, ending in
        // id/guideline4 in the example above, so the message names the view rather than a number.
        // It throws Resources.NotFoundException if the id has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
