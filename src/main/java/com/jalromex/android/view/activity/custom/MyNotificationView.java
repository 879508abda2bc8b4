/*
 * Shows notices as a vertical ticker built on ViewFlipper, where each page holds up to two
 * notices, each a title paired with its date. setList keeps the usable entries as two
 * index-aligned lists and posts start. start rebuilds the pages from index 0 and, once there are
 * more than two notices, turns on timed flipping with the loaded in and out animations. The
 * in-animation listener then appends the later pages one flip at a time, advancing the shared
 * position field. Layout attributes set the flip interval and the text sizes and colors.
 */
package com.jalromex.android.view.activity.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AnimRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jalromex.android.R;
import com.jalromex.android.app.App;
import com.jalromex.android.model.entity.resultbean.QueryNoticeDataBean;

import java.util.ArrayList;
import java.util.List;

public class MyNotificationView extends ViewFlipper {
    /**
     * 翻页间隔:
     */
    private int interval = 3000;
    /**
     * 通知内容是否只显示一行:
     */
    private boolean singleLine = true;
    /**
     * 通知内容文字大小:
     */
    private int textSize = 20;
    /**
     * 时间文字大小:
     */
    private int TimetextSize = 20;
    /**
     * 通知内容文字颜色:
     */
    private int textColor = 0xff0000ff;
    /**
     * 时间文字颜色:
     */
    private int TimetextColor = 0xffff0000;
    /**
     * View进出入动画时长：
     */
    private int animDuration = 1000;
    /**
     * 是否设置过动画时长:
     */
    private boolean hasSetAnimDuration = false;
    /**
     * 进入动画:
     */
    @AnimRes
    private int inAnimResId = R.anim.anim_notificationview_bottom_in;
    /**
     * 退出动画:
     */
    @AnimRes
    private int outAnimResId = R.anim.anim_notificationview_top_out;
    /**
     * 通知内容列表:
     */
    private List<String> notices = new ArrayList<>();
    /**
     * 通知时间列表:
     */
    private List<String> noticestime = new ArrayList<>();
    /**
     * Index of the last notice placed on a page. start sets it to 0 or 1 and the in-animation
     * listener advances it, wrapping back to 0.
     */
    private int position;
    /**
     * Set when an in-animation starts and cleared when it ends, so a start that arrives before the
     * previous end can be detected.
     */
    private boolean isAnimStart = false;

    /**
     * Used when the view is built from code, this constructor skips init, so no layout attributes
     * are read and the field defaults stay as declared.
     */
    public MyNotificationView(Context context) {
        super(context);
    }

    public MyNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 初始化参数
     */
    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by raw index into the MyNotificationView styleable array: 0
        // interval, 1 singleLine, 2 text color, 3 text size, 4 time color, 5 time size. Each index
        // must match that array's order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyNotificationView);
        interval = typedArray.getInteger(0, interval);
        singleLine = typedArray.getBoolean(1, false);
        if (typedArray.hasValue(3)) {
            // getDimension returns pixels, so the value is converted back to sp. For example, 40px
            // at a scaledDensity of 2.0 gives 20.
            textSize = (int) typedArray.getDimension(3, textSize);
            textSize = px2sp(context, textSize);
        }
        if (typedArray.hasValue(5)) {
            TimetextSize = (int) typedArray.getDimension(5, textSize);
            TimetextSize = px2sp(context, TimetextSize);
        }
        textColor = typedArray.getColor(2, textColor);
        TimetextColor = typedArray.getColor(4, TimetextColor);
        typedArray.recycle();
        // Sets the ViewFlipper delay, in milliseconds, between flips once startFlipping runs.
        setFlipInterval(interval);
    }

    private int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds positive values to the nearest whole number. For
        // example, 45px at 2.0 gives 22.5 + 0.5, which truncates to 23.
        return (int) (pxValue / fontScale + 0.5f);
    }
    /**
     * Treats null and a zero-size list alike, so setList and start take the same blank-page path
     * for both.
     */
    public static <T> boolean isEmpty(List<T> list)  {
        if(list==null || list.size()==0)
            return true;
        return false;
    }
    /**
     * OnItemClickListener接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 获取当前翻页视图位置
     */
    public int getPosition() {
        // Unboxes the tag of the current child, the index of the first notice on the page. The
        // blank page has no tag, so this throws while no notice is shown.
        return (Integer) getCurrentView().getTag();
    }

    /**
     * 设置滚动内容列表：
     *
     * @param notices 通知内容列表
     */
    public void setNotices(List<String> notices) {
        // Replaces the list reference without restarting, so new content appears only on the next
        // start. start reads the same index from noticestime, so the two lists must stay aligned.
        this.notices = notices;
    }
    /**
     * 设置滚动时间列表：
     *
     * @param noticestime 列表
     */
    public void setNoticesTime(List<String> noticestime){
        this.noticestime = noticestime;
    }
    /**
     * Keeps only entries whose title and date are both non-empty, which keeps index i of notices
     * and noticestime on the same entry. A null or empty input adds a blank page without clearing
     * existing children or calling start.
     */
    public void setList(List<QueryNoticeDataBean.NoticeData> noticedata) {
        if (isEmpty(noticedata)) {
            addView(createLayout("", "", "", ""));
        } else {
            List<String> notices = new ArrayList<>();
            List<String> noticestime = new ArrayList<>();
            for (QueryNoticeDataBean.NoticeData noticedatum : noticedata) {
                if (!TextUtils.isEmpty(noticedatum.noticetitle) && !TextUtils.isEmpty(noticedatum.noticedate)) {
                    notices.add(noticedatum.noticetitle);
                    noticestime.add(noticedatum.noticedate);
                }
            }
            setNotices(notices);
            setNoticesTime(noticestime);
            StartAnimation(inAnimResId, outAnimResId);
        }
    }
    private void StartAnimation(final @AnimRes int inAnimResId, final @AnimRes int outAnimResId) {
        // Defers start to a later pass of the UI thread rather than running it inside the caller.
        post(new Runnable() {
            @Override
            public void run() {
                start(inAnimResId, outAnimResId);
            }
        });
    }
    /**
     * 开始翻页
     *
     * @param inAnimResId  入动画
     * @param outAnimResID 出动画
     */
    private void start(@AnimRes int inAnimResId,
                       @AnimRes int outAnimResID) {
        // Clearing the children and the position first lets start run again with new lists without
        // leaving pages from an earlier run.
        removeAllViews();
        clearAnimation();
        position = 0;
        // 没有有效通知时显示空布局
        if (isEmpty(notices)) {
            addView(createLayout("", "", "", ""));
            return;
        }
        String notice = notices.get(position);
        String time = noticestime.get(position);
        // One notice gives a single page with the second slot blank. Two or more notices give a
        // first page with notices 0 and 1.
        if (notices.size() == 1) {
            addView(createLayout(notice, time,"",""));
        } else if (notices.size() > 1) {
            // position is now 1, marking notice 1 as the last one placed. The listener advances
            // from here.
            position++;
            String notice2 = notices.get(position);
            String time2 = noticestime.get(position);
            addView(createLayout(notice, time, notice2, time2));
        }
        // Each page is tagged with the index of its first notice.
        getChildAt(0).setTag(0);
        // With one or two notices every notice already fits on the one page, so flipping stops.
        // The in-animation is cleared, which also keeps the page-appending listener below from
        // being attached.
        if (notices.size() > 2) {
            setInAndOutAnimation(inAnimResId, outAnimResID);
            startFlipping();
        } else {
            stopFlipping();
            setInAnimation(null);
        }

        // Each time an in-animation ends, a page is appended with the next two notices, wrapping
        // to 0, until the pages go round. With 3 notices the pages show (0,1), then (2,0), then
        // (1,2), and then the flipper wraps to (0,1).
        if (getInAnimation() != null) {
            // ViewFlipper reuses this one Animation object for each incoming page, so the listener
            // runs on every flip.
            getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // An in-animation that starts before the previous one has ended is cancelled.
                    if (isAnimStart) {
                        animation.cancel();
                    }
                    isAnimStart = true;
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Starts the new page at the notice after the last one placed. For example,
                    // with 5 notices the page after (0,1) is (2,3), then (4,0), then (1,2).
                    position++;
                    if (position >= notices.size()) {
                        position = 0;
                    }
                    int first = position;
                    String notice = notices.get(position);
                    String time = noticestime.get(position);
                    position++;
                    if (position >= notices.size()) {
                        position = 0;
                    }
                    String notice2 = notices.get(position);
                    String time2 = noticestime.get(position);
                    // This listener is attached only when there are at least 3 notices, so the two
                    // indexes here always differ.
                    View view = createLayout(notice,  time,notice2, time2);
                    view.setTag(first);
                    // Added only while no page starts with the same notice, so the pages stop
                    // growing once they go round.
                    if (findViewWithTag(first) == null) {
                        addView(view);
                    }
                    isAnimStart = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * 创建每页布局
     *
     * @param notice 文字内容
     * @return 布局
     */
    private View createLayout(final CharSequence notice,final CharSequence noticetime,final CharSequence notice2,final CharSequence noticetime2) {
        // Inflates with the App context and a null parent, so the root's XML layout parameters are
        // ignored until addView gives the view default ones.
        View view = LayoutInflater.from(App.mContext).inflate(R.layout.item_notification,null);
        TextView tv1 = view.findViewById(R.id.tv1);
        TextView tv2 = view.findViewById(R.id.tv2);
        TextView tv_text = view.findViewById(R.id.tv_text);
        TextView tv_time = view.findViewById(R.id.tv_time);
        TextView tv_text2 = view.findViewById(R.id.tv_text2);
        TextView tv_time2 = view.findViewById(R.id.tv_time2);
        // A slot's texts are set and its tv1/tv2 view made visible only when both text and time
        // are non-empty. The empty strings passed for a blank page therefore leave the slot as
        // inflated.
        if (!TextUtils.isEmpty(notice) && !TextUtils.isEmpty(noticetime)) {
            tv_text.setText(notice);
            tv_time.setText(noticetime);
            tv1.setVisibility(VISIBLE);
        }

        if (!TextUtils.isEmpty(notice2) && !TextUtils.isEmpty(noticetime2)) {
            tv_text2.setText(notice2);
            tv_time2.setText(noticetime2);
            tv2.setVisibility(VISIBLE);
        }
        return view;
    }

    /**
     * 设置进入动画与消失动画
     *
     * @param inAnimResId  进入动画
     * @param outAnimResID 消失动画
     */
    private void setInAndOutAnimation(@AnimRes int inAnimResId,
                                      @AnimRes int outAnimResID) {
        // 进入动画
        final Animation inAnim = AnimationUtils.loadAnimation(getContext(),
                inAnimResId);
        // Both animations use animDuration (1000 ms), which replaces any duration set in the
        // animation resource.
        inAnim.setDuration(animDuration);
        setInAnimation(inAnim);

        // 退出动画
        final Animation outAnim = AnimationUtils.loadAnimation(getContext(),
                outAnimResID);
        outAnim.setDuration(animDuration);
        setOutAnimation(outAnim);
    }
}
