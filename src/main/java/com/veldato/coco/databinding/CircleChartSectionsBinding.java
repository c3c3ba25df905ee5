/*
 * Binds the views of the circle_chart_sections layout to typed fields. Either inflate method
 * builds the tree and passes its root to bind; bind can also be called directly on a tree that
 * already exists. bind resolves nine required children by id in the order the fields are declared
 * and hands them, with the root, to the private constructor. At the first child not found it
 * throws a NullPointerException carrying that child's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.circularchart.DecoView;
import com.veldato.coco.R;
import com.veldato.coco.views.customViews.CustomTextView;

public final class CircleChartSectionsBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root to ConstraintLayout, so the layout's root must be
     * one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DecoView dynamicArcViewSections;

    /**
     * Looked up with an id from com.veldato.cctbmx.R, as are txtMaxValueSections,
     * txtPercentNoMobile and txtPercentTotal. The other fields use the app's R.
     */
    @NonNull
    public final ImageView imgRefresh;

    @NonNull
    public final ConstraintLayout layCircleChart;

    @NonNull
    public final LinearLayout layRefreshCircle;

    @NonNull
    public final RelativeLayout relativeLayout2;

    @NonNull
    public final CustomTextView txtMaxValueSections;

    @NonNull
    public final CustomTextView txtMinValue;

    @NonNull
    public final CustomTextView txtPercentNoMobile;

    @NonNull
    public final CustomTextView txtPercentTotal;

    /**
     * Reached only from bind, after each of the nine lookups has returned non-null.
     */
    private CircleChartSectionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull DecoView dynamicArcViewSections, @NonNull ImageView imgRefresh,
            @NonNull ConstraintLayout layCircleChart, @NonNull LinearLayout layRefreshCircle,
            @NonNull RelativeLayout relativeLayout2, @NonNull CustomTextView txtMaxValueSections,
            @NonNull CustomTextView txtMinValue, @NonNull CustomTextView txtPercentNoMobile,
            @NonNull CustomTextView txtPercentTotal) {
        this.rootView = rootView;
        this.dynamicArcViewSections = dynamicArcViewSections;
        this.imgRefresh = imgRefresh;
        this.layCircleChart = layCircleChart;
        this.layRefreshCircle = layRefreshCircle;
        this.relativeLayout2 = relativeLayout2;
        this.txtMaxValueSections = txtMaxValueSections;
        this.txtMinValue = txtMinValue;
        this.txtPercentNoMobile = txtPercentNoMobile;
        this.txtPercentTotal = txtPercentTotal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is detached and its XML layout attributes are not
     * resolved.
     */
    @NonNull
    public static CircleChartSectionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is given to the inflater only so the root's layout parameters are resolved against
     * it; the root is added by addView only when attachToParent is true. parent must be non-null
     * in that case.
     */
    @NonNull
    public static CircleChartSectionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.circle_chart_sections, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so a missing view leaves the root already inside
        // parent.
        return bind(root);
    }

    /**
     * Example: if txtMinValue is the first id not found, the six lookups before it succeed and id
     * is left as R.id.txtMinValue. The message then names txtMinValue, and txtPercentNoMobile and
     * txtPercentTotal are never looked up.
     */
    @NonNull
    public static CircleChartSectionsBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // Every break leaves this block and skips the return, so the throw after it runs only for
        // a missing view.
        missingId: {
            id = R.id.dynamicArcViewSections;
            DecoView dynamicArcViewSections = ViewBindings.findChildViewById(rootView, R.id.dynamicArcViewSections);
            if (dynamicArcViewSections == null) {
                break missingId;
            }

            // Ids come from both com.veldato.cctbmx.R and the app's R class. Whichever class is
            // used, the same constant must be assigned to id and passed to the lookup.
            id = com.veldato.cctbmx.R.id.imgRefresh;
            ImageView imgRefresh = ViewBindings.findChildViewById(rootView, com.veldato.cctbmx.R.id.imgRefresh);
            if (imgRefresh == null) {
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

            id = com.veldato.cctbmx.R.id.txtMaxValueSections;
            CustomTextView txtMaxValueSections = ViewBindings.findChildViewById(rootView, com.veldato.cctbmx.R.id.txtMaxValueSections);
            if (txtMaxValueSections == null) {
                break missingId;
            }

            id = R.id.txtMinValue;
            CustomTextView txtMinValue = ViewBindings.findChildViewById(rootView, R.id.txtMinValue);
            if (txtMinValue == null) {
                break missingId;
            }

            id = com.veldato.cctbmx.R.id.txtPercentNoMobile;
            CustomTextView txtPercentNoMobile = ViewBindings.findChildViewById(rootView, com.veldato.cctbmx.R.id.txtPercentNoMobile);
            if (txtPercentNoMobile == null) {
                break missingId;
            }

            id = com.veldato.cctbmx.R.id.txtPercentTotal;
            CustomTextView txtPercentTotal = ViewBindings.findChildViewById(rootView, com.veldato.cctbmx.R.id.txtPercentTotal);
            if (txtPercentTotal == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if bind was given a root that is not a
            // ConstraintLayout.
            return new CircleChartSectionsBinding((ConstraintLayout) rootView,
                    dynamicArcViewSections, imgRefresh, layCircleChart, layRefreshCircle,
                    relativeLayout2, txtMaxValueSections, txtMinValue, txtPercentNoMobile,
                    txtPercentTotal);
        }
        // Converts the last recorded id into its package:type/entry name for the message.
        // getResourceName throws Resources.NotFoundException if the id has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
