/*
 * Shows one-time teaching hints that point at views on screen, and records in the user session
 * which hints were already shown. showTeachForViews measures the screen rectangles of the target
 * views and starts this activity with a hint type and those rectangles, unless that type was
 * already taught. onCreate reads them back, and showTeachOverlay inflates the layout for that
 * type, places it from the rectangles minus the status bar height, and marks the type shown.
 * showTeachOnView instead adds the hint directly into a caller's container. The shown flags live
 * in a TeachBean serialized into the login settings and saved through SettingsStorage, and a tap
 * on the container finishes the activity.
 */
package by.st.priormobile.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.TeachBean;

import app.auth.DimenResolver;
import app.auth.HostActivity;
import app.auth.UserSession;
import app.auth.ObjectSerializer;
import androidx.core.content.res.ResourcesCompat;
import app.auth.SettingsStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TeachActivity extends HostActivity {

    /**
     * Extra keys shared by newIntent and onCreate: the int hint type, and the list of target
     * rectangles in screen coordinates.
     */
    private static final String bExtraTeachType = "bExtraTeachType";
    private static final String bExtraViewRect = "bExtraViewRect";

    /**
     * onCreate shows nothing unless this list holds at least one rectangle, because
     * showTeachOverlay places every type from the first one.
     */
    public static Intent newIntent(Context context, int type, ArrayList<Rect> viewRects) {
        Intent intent = new Intent(context, TeachActivity.class);
        intent.putExtra(bExtraTeachType, type);
        intent.putParcelableArrayListExtra(bExtraViewRect, viewRects);
        return intent;
    }

    /**
     * Root container that holds the inflated hint. TeachActivity_ViewBinding binds it and sends
     * its clicks to onContainerClick.
     */
    @BindView(R.id.at_container)
    public FrameLayout vContainer;

    public TeachActivity() {
        super();
    }

    // Part of the swipe icon's height used to line the hint up with the target view
    public static int getSwipeIconHeight(Context context) {
        Resources resources = context.getResources();
        BitmapDrawable bmp = (BitmapDrawable) ResourcesCompat.getDrawable(resources, R.drawable.ic_swipe_left, null);
        // The result is cut to whole pixels, and it is 0 when the drawable resolves to null, so
        // callers then line up by the target's centre alone.
        return (int) (0.157f * (bmp != null ? bmp.getBitmap().getHeight() : 0));
    }

    /**
     * Returns null when there is no login session, so isTeachShown then reports nothing taught and
     * setTeachShown saves nothing.
     */
    public static TeachBean getTeachBean(Context context) {
        UserSession loginSettings = PriorMobileApp.getInstance().getLoginSettings();
        if (loginSettings != null) {
            TeachBean teachBean = (TeachBean) ObjectSerializer.deserialize(loginSettings.getTeachData());
            // When deserialization gives null, a fresh TeachBean is written back and saved at
            // once, so later reads find stored data.
            if (teachBean == null) {
                teachBean = new TeachBean();
                loginSettings.setTeachData(ObjectSerializer.serialize(teachBean));
                SettingsStorage.save(context, loginSettings);
            }
            return teachBean;
        }
        return null;
    }

    public static boolean isTeachShown(Context context, int type) {
        TeachBean bean = getTeachBean(context);
        return bean != null && bean.isTaught(type);
    }

    /**
     * The session is fetched again here because getTeachBean returns only the bean. The flag is
     * set on a freshly deserialized bean and persisted, and with no session the call does nothing.
     */
    public static void setTeachShown(Context context, int type, boolean shown) {
        UserSession loginSettings = PriorMobileApp.getInstance().getLoginSettings();
        TeachBean bean = getTeachBean(context);
        if (loginSettings != null && bean != null) {
            bean.setTaught(type, shown);
            loginSettings.setTeachData(ObjectSerializer.serialize(bean));
            SettingsStorage.save(context, loginSettings);
        }
    }

    public static void showTeach(Context context, int type) {
        // A new Space that has not been laid out has width and height 0, so the single rectangle
        // passed on has zero size.
        showTeach(context, type, new Space(context));
    }

    public static void showTeach(Context context, int type, View snackBarView) {
        showTeachForViews(context, type, Collections.singletonList(snackBarView));
    }

    /**
     * Does nothing if the type was already taught. Each rectangle comes from getLocationOnScreen
     * plus the view's current width and height, so the views must already be laid out. The
     * rectangles keep the list order, and showTeachOverlay reads index 0 as the main target. An
     * empty list starts the activity with no rectangles, so nothing is shown and the flag is not
     * set.
     */
    public static void showTeachForViews(Context context, int type, List<View> views) {
        if (!isTeachShown(context, type)) {
            ArrayList<Rect> rects = new ArrayList<>(views.size());
            for (View view : views) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                rects.add(new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight()));
            }
            // The flag is not set here; showTeachOverlay sets it after it adds the layout.
            context.startActivity(TeachActivity.newIntent(context, type, rects));
        }
    }

    /**
     * Adds the hint into the caller's own container rather than a separate activity, lined up
     * vertically with topBottomView. Only type 14 adds a view, but any type is still marked shown
     * at the end.
     */
    public static void showTeachOnView(final int type, final FrameLayout teachContainer, View topBottomView) {
        Context context = teachContainer.getContext();
        if (isTeachShown(context, type)) {
            return;
        }
        int[] location = new int[2];
        topBottomView.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + topBottomView.getWidth(), location[1] + topBottomView.getHeight());

        // The container's screen position is subtracted so that the padding is measured from the
        // container, not from the screen.
        int[] containerLocation = new int[2];
        teachContainer.getLocationOnScreen(containerLocation);

        switch (type) {
            case 14:
                final LinearLayout vView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_teach_swipe_payment_repeat_cheack, teachContainer, false);
                // The top padding puts the icon at the target's vertical middle. Example: target
                // at screen y 500 with height 100, container at y 80, icon offset 30 gives 500 -
                // 80 + 50 - 30 = 440.
                vView.setPadding(
                        0,
                        location[1] - containerLocation[1] + rect.height() / 2 - getSwipeIconHeight(context),
                        0,
                        0
                );
                teachContainer.addView(vView);
                // A tap on the hint clears its listener and removes it from the container.
                vView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vView.setOnClickListener(null);
                        teachContainer.removeView(vView);
                    }
                });
                break;
        }
        // The type is marked shown as soon as the hint is added, not when it is dismissed, so it
        // appears only once even if the user never taps it.
        setTeachShown(context, type, true);
    }

    /**
     * Inflates the layout for the type into vContainer and places the layout, or parts of it,
     * against the target rectangles. Rectangles are in screen coordinates, so the status bar
     * height is subtracted from each vertical position. topOffset (72dp) raises some layouts, and
     * margins (8dp) insets the highlight boxes. rects must not be empty, since index 0 is read
     * before the switch.
     */
    public final void showTeachOverlay(int type, List<Rect> rects) {
        View vView;
        int topOffset = DimenResolver.dpToPx(this, 72);
        int margins = DimenResolver.dpToPx(this, 8);
        Rect baseRect = rects.get(0);
        switch (type) {
            case 1:
                vView = LayoutInflater.from(this).inflate(R.layout.view_teach_settings, vContainer, false);
                // Example: a target centre at screen y 400 with a 24px status bar gives a top
                // margin of 376.
                setTopMargin(vView, baseRect.centerY() - getStatusBarHeight());
                break;
            case 2:
                vView = LayoutInflater.from(this).inflate(R.layout.view_teach_settings_module, vContainer, false);
                setTopMargin(vView, baseRect.centerY() - getStatusBarHeight());
                break;
            case 3:
                vView = LayoutInflater.from(this).inflate(R.layout.view_teach_settings_card, vContainer, false);
                // The right margin is the distance from the target's centre to the right edge of
                // the screen, so the layout ends at that centre. Example: width 1080 and centre x
                // 900 give 180.
                setRightMargin(vView, DimenResolver.getScreenWidth(this) - baseRect.centerX());
                setTopMargin(vView, baseRect.centerY() - getStatusBarHeight());
                break;
            case 4:
            case 8:
                vView = LayoutInflater.from(this).inflate(R.layout.view_teach_settings_card_details, vContainer, false);
                setTopMargin(vView.findViewById(R.id.vtscd_first_view), baseRect.centerY() - getStatusBarHeight() - topOffset);
                setRightMargin(vView.findViewById(R.id.vtscd_first_view), DimenResolver.getScreenWidth(this) - baseRect.centerX());
                // Types 4 and 8 share this layout. With fewer than three rectangles, only the
                // first callout shows, with other text. With three or more, rects[1] places the
                // second callout and rects[2] places the colours box.
                if (rects.size() < 3) {
                    ((TextView) vView.findViewById(R.id.vtscd_first_view_text)).setText(R.string.teach_settings_card_details_first_contract);
                    vView.findViewById(R.id.vtscd_second_view).setVisibility(View.GONE);
                    vView.findViewById(R.id.vtscd_colors_view).setVisibility(View.GONE);
                } else {
                    Rect rect = rects.get(1);
                    setTopMargin(vView.findViewById(R.id.vtscd_second_view), rect.centerY() - getStatusBarHeight() - topOffset);
                    // The second callout keeps the first target's horizontal centre, and only its
                    // vertical position comes from rects[1].
                    setRightMargin(vView.findViewById(R.id.vtscd_second_view), DimenResolver.getScreenWidth(this) - baseRect.centerX());

                    Rect rightRect = rects.get(2);
                    View colorsView = vView.findViewById(R.id.vtscd_colors_view);
                    // The colours box covers rects[2] shrunk by margins on every side. Example:
                    // with margins of 16px and a rectangle from y 600 to 760, the top is 600 -
                    // status bar + 16 and the height is 160 - 32 = 128.
                    setTopMargin(colorsView, rightRect.top - getStatusBarHeight() + margins);
                    setViewSize(colorsView, ViewGroup.LayoutParams.MATCH_PARENT, rightRect.height() - 2 * margins);
                    setRightMargin(colorsView, DimenResolver.getScreenWidth(this) - rightRect.right + margins);
                    setLeftMargin(colorsView, rightRect.left + margins);
                }
                break;
            case 5:
                vView = LayoutInflater.from(this).inflate(R.layout.view_teach_one_button_payment, vContainer, false);
                setTopMargin(vView, baseRect.centerY() - getStatusBarHeight() - topOffset);
                break;
            case 6:
                vView = LayoutInflater.from(this).inflate(R.layout.view_teach_auto_pay, vContainer, false);
                int topOffset2 = getSwipeIconHeight(this);
                // The icon offset is subtracted from the target's vertical middle so the swipe
                // icon, not the layout top, lines up with the target. Cases 6, 11, 13, 14, 15 and
                // 16 all use this formula.
                setTopMargin(vView, baseRect.top + baseRect.height() / 2 - topOffset2 - getStatusBarHeight());
                break;
            case 11:
                vView = LayoutInflater.from(this).inflate(R.layout.view_teach_mobile_phones_payments, vContainer, false);
                setTopMargin(vView, baseRect.top + baseRect.height() / 2 - getSwipeIconHeight(this) - getStatusBarHeight());
                break;
            case 12:
                vView = LayoutInflater.from(this).inflate(R.layout.view_teach_swipe_payments_one_button, vContainer, false);
                // Only the arrow inside the layout is moved, and the rest keeps the placement set
                // by the layout.
                setTopMargin(vView.findViewById(R.id.vtmpp_arrow), baseRect.centerY() - getStatusBarHeight() - topOffset);
                break;
            case 14:
                vView = LayoutInflater.from(this).inflate(R.layout.view_teach_swipe_payment_repeat_cheack, vContainer, false);
                setTopMargin(vView, baseRect.top + baseRect.height() / 2 - getSwipeIconHeight(this) - getStatusBarHeight());
                break;
            case 13:
                vView = LayoutInflater.from(this).inflate(R.layout.view_teach_swipe_payment_free, vContainer, false);
                setTopMargin(vView, baseRect.top + baseRect.height() / 2 - getSwipeIconHeight(this) - getStatusBarHeight());
                break;
            case 9:
                // This type does not use the rectangle, so the layout's own placement applies.
                vView = LayoutInflater.from(this).inflate(R.layout.view_teach_desktop_main_screen, vContainer, false);
                break;
            case 7:
                vView = LayoutInflater.from(this).inflate(R.layout.view_teach_deposit_add_money, vContainer, false);
                // Each highlight box takes a target's top and height, inset by margins on the left
                // and right. The second rectangle is optional, and without it the second box keeps
                // its layout defaults.
                View firstView = vView.findViewById(R.id.vtdam_first);
                setTopMargin(firstView, baseRect.top - getStatusBarHeight());
                setLeftMargin(firstView, margins);
                setRightMargin(firstView, margins);
                setViewSize(firstView, baseRect.width() - 2 * margins, baseRect.height());

                View secondView = vView.findViewById(R.id.vtdam_second);
                if (rects.size() >= 2) {
                    setTopMargin(secondView, rects.get(1).top - getStatusBarHeight());
                    setLeftMargin(secondView, margins);
                    setRightMargin(secondView, margins);
                    setViewSize(secondView, rects.get(1).width() - 2 * margins, rects.get(1).height());
                }
                break;
            case 15:
                vView = LayoutInflater.from(this).inflate(R.layout.view_teach_sorting_cards_icon, vContainer, false);
                setTopMargin(vView, baseRect.top + baseRect.height() / 2 - getSwipeIconHeight(this) - getStatusBarHeight());
                break;
            case 16:
                vView = LayoutInflater.from(this).inflate(R.layout.view_teach_sorting_cards, vContainer, false);
                setTopMargin(vView, baseRect.top + baseRect.height() / 2 - getSwipeIconHeight(this) - getStatusBarHeight());
                break;
            default:
                // An unknown type adds an empty view and is still marked shown below, so the
                // overlay stays blank until it is tapped.
                vView = new View(this);
                break;
        }
        vContainer.addView(vView);
        setTeachShown(this, type, true);
    }

    /**
     * Looks up the platform's status bar height dimension by name. If the lookup fails or gives 0,
     * it uses 24dp converted to pixels.
     */
    public final int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result > 0 ? result : DimenResolver.dpToPx(this, 24);
    }

    /**
     * The params are cast to FrameLayout.LayoutParams, so the view's parent must be a FrameLayout.
     * setLayoutParams is called again so the change takes effect. setRightMargin below has the
     * same requirement.
     */
    public final void setLeftMargin(View view, int margin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ((FrameLayout.LayoutParams) params).leftMargin = margin;
        view.setLayoutParams(params);
    }

    public final void setRightMargin(View view, int margin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ((FrameLayout.LayoutParams) params).rightMargin = margin;
        view.setLayoutParams(params);
    }

    /**
     * Unlike the left and right setters, this accepts FrameLayout and LinearLayout params, and
     * other kinds pass through unchanged.
     */
    public final void setTopMargin(View view, int topMargin) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).topMargin = topMargin;
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).topMargin = topMargin;
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Sizes are in pixels, and LayoutParams constants such as MATCH_PARENT are also accepted.
     */
    public final void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * A tap anywhere on the container dismisses the overlay. The shown flag was saved when the
     * hint was added, so the hint is not offered again.
     */
    @OnClick(R.id.at_container)
    public void onContainerClick() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Below Android O the screen is locked to portrait, and on newer versions no orientation
        // is requested here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_teach);

        ArrayList<Rect> rectArrayList = getIntent().getParcelableArrayListExtra(bExtraViewRect);
        if (rectArrayList != null && rectArrayList.size() > 0) {
            // The type defaults to 1 when the extra is absent.
            showTeachOverlay(getIntent().getIntExtra(bExtraTeachType, 1), rectArrayList);
        }
    }

    @Override
    public boolean isFullscreenAllowed() {
        return true;
    }

}
