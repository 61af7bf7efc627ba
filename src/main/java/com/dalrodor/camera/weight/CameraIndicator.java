/*
 * Shows a row of text tabs and keeps the selected one centered by scrolling the whole row.
 * onLayout places the tabs once around the tab at currentIndex and attaches click listeners.
 * Clicks and horizontal swipes of over 50 px go to scrollToChild, which starts a Scroller
 * animation, restyles both tabs and updates currentIndex at once. computeScroll then steps the
 * animation and clears scrolling when it ends.
 */
package com.dalrodor.camera.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Children must be TextViews with LinearLayout.LayoutParams, since styling casts to TextView and
 * getMargins casts the params; setTabs builds them that way.
 */
public class CameraIndicator
  extends LinearLayout
{
  public static final int DEFAULT_INDEX = 0;
  /**
   * Set this before the first layout to pick the tab that starts centered; by then it must name an
   * existing child.
   */
  public int currentIndex;
  public int duration = 300;
  public int layoutPassCount;
  public int normalTextColor;
  public final Scroller scroller;
  /**
   * True from the start of a scroll until computeScroll sees it finished; meanwhile scrollToChild
   * drops new moves.
   */
  public boolean scrolling;
  /**
   * These backgrounds are applied only when non-null or non-zero, in the order drawable, color,
   * resource, so a later one that is set replaces an earlier one.
   */
  public int selectedTextBackgroundColor;
  public Drawable selectedTextBackgroundDrawable;
  public int selectedTextBackgroundResource;
  public float touchDownX;
  
  public CameraIndicator(Context context)
  {
    this(context, null);
  }
  
  public CameraIndicator(Context context, @Nullable AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public CameraIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    this.normalTextColor = Color.parseColor("#FFFFFF");
    this.scrolling = false;
    this.layoutPassCount = 0;
    this.touchDownX = 0.0F;
    this.scroller = new Scroller(context);
  }
  
  /**
   * Resets the old tab to normalTextColor with no background and gives the new tab the selected
   * backgrounds. An index with no child is skipped, and the new tab's text color is left
   * unchanged.
   */
  public final void applyTabStyles(int previousIndex, int newIndex)
  {
    TextView previous = (TextView)getChildAt(previousIndex);
    if (previous != null)
    {
      previous.setTextColor(this.normalTextColor);
      previous.setBackground(null);
    }
    TextView selected = (TextView)getChildAt(newIndex);
    if (selected != null)
    {
      Drawable drawable = this.selectedTextBackgroundDrawable;
      if (drawable != null) {
        selected.setBackground(drawable);
      }
      int color = this.selectedTextBackgroundColor;
      if (color != 0) {
        selected.setBackgroundColor(color);
      }
      int resource = this.selectedTextBackgroundResource;
      if (resource != 0) {
        selected.setBackgroundResource(resource);
      }
    }
  }
  
  public static ArrayList<Integer> getMargins(View view)
  {
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)view.getLayoutParams();
    ArrayList<Integer> margins = new ArrayList<>();
    margins.add(layoutParams.leftMargin);
    margins.add(layoutParams.topMargin);
    margins.add(layoutParams.rightMargin);
    margins.add(layoutParams.bottomMargin);
    return margins;
  }
  
  /**
   * Both branches scroll by the distance between the two tabs' centers. With the current tab at
   * left 200, width 100 and the target at left 350, width 60, distance is (60 - 100) / 2 + 150 =
   * 130, so scrollX grows by 130 and the target's center lands where the current one was. Nothing
   * happens if view is not a child or is already current.
   */
  public final void scrollToChild(View view)
  {
    for (int index = 0; index < getChildCount(); index++)
    {
      if (view == getChildAt(index))
      {
        int current = this.currentIndex;
        if (index == current) {
          return;
        }
        if (index < current)
        {
          if (this.scrolling) {
            return;
          }
          this.scrolling = true;
          int leftDistance = getChildAt(current).getLeft() - view.getLeft();
          int distance = (getChildAt(this.currentIndex).getMeasuredWidth() - view.getMeasuredWidth()) / 2 + leftDistance;
          this.scroller.startScroll(getScrollX(), 0, -distance, 0, this.duration);
          applyTabStyles(this.currentIndex, index);
          setCurrentIndex(index);
          invalidate();
        }
        else if (index > current)
        {
          if (this.scrolling) {
            return;
          }
          this.scrolling = true;
          int leftDistance = view.getLeft() - getChildAt(this.currentIndex).getLeft();
          int distance = (view.getMeasuredWidth() - getChildAt(this.currentIndex).getMeasuredWidth()) / 2 + leftDistance;
          this.scroller.startScroll(getScrollX(), 0, distance, 0, this.duration);
          applyTabStyles(this.currentIndex, index);
          setCurrentIndex(index);
          invalidate();
        }
      }
    }
  }
  
  /**
   * Each frame moves the row to the Scroller's x and requests another frame until
   * computeScrollOffset reports the end; only then is scrolling cleared.
   */
  @Override
  public final void computeScroll()
  {
    if (this.scroller.computeScrollOffset())
    {
      scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
      invalidate();
    }
    else
    {
      this.scrolling = false;
    }
    super.computeScroll();
  }
  
  public int getCurrentIndex()
  {
    return this.currentIndex;
  }
  
  /**
   * A clickable tab consumes the gesture, so an ACTION_UP more than 50 px from the down point is
   * handed to onTouchEvent here. The default result is still returned, so tabs keep receiving
   * events.
   */
  @Override
  public final boolean onInterceptTouchEvent(MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      this.touchDownX = event.getX();
    }
    if (event.getAction() == MotionEvent.ACTION_UP)
    {
      float x = event.getX();
      if (Math.abs(this.touchDownX - x) > 50.0F) {
        onTouchEvent(event);
      }
    }
    return super.onInterceptTouchEvent(event);
  }
  
  @Override
  public final void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    // Children are only positioned on the first layout pass that has them
    int passCount = this.layoutPassCount;
    if (passCount > 0 || getChildCount() == 0) {
      return;
    }
    this.layoutPassCount = passCount + 1;
    int childCount = getChildCount();
    int leadingWidth = 0;
    // Width of the tabs before currentIndex, margins included. With a 1000 px view, tab widths
    // 100, 120 and 80, no margins and currentIndex 1, this is 100. The first tab then starts at
    // (1000 - 120) / 2 - 100 = 340, putting tab 1 at 440 to 560.
    for (int index = 0; index < this.currentIndex; index++)
    {
      View child = getChildAt(index);
      int measuredWidth = child.getMeasuredWidth();
      int widthWithLeftMargin = getMargins(child).get(0) + measuredWidth;
      leadingWidth += getMargins(child).get(2) + widthWithLeftMargin;
    }
    for (int index = 0; index < childCount; index++)
    {
      View child = getChildAt(index);
      // Tabs respond to clicks only after the first layout with children has attached these
      // listeners.
      child.setOnClickListener(clicked -> scrollToChild(clicked));
      int childLeft;
      if (index != 0)
      {
        // Each later tab starts after the previous tab's right edge and right margin plus its own
        // left margin, so children must be placed in index order.
        View previous = getChildAt(index - 1);
        int previousRight = previous.getRight();
        int afterPrevious = getMargins(previous).get(2) + previousRight;
        childLeft = getMargins(child).get(0) + afterPrevious;
      }
      else
      {
        // Shift the first tab so that the selected tab ends up centered
        childLeft = (getWidth() - getChildAt(this.currentIndex).getMeasuredWidth()) / 2 - leadingWidth;
      }
      int childRight = child.getMeasuredWidth() + childLeft;
      int childTop = (getHeight() - child.getMeasuredHeight()) / 2;
      int height = getHeight();
      child.layout(childLeft, childTop, childRight, (child.getMeasuredHeight() + height) / 2);
    }
    // The starting tab gets its selected backgrounds here, since applyTabStyles runs only when the
    // selection moves.
    TextView selected = (TextView)getChildAt(this.currentIndex);
    Drawable drawable = this.selectedTextBackgroundDrawable;
    if (drawable != null) {
      selected.setBackground(drawable);
    }
    int color = this.selectedTextBackgroundColor;
    if (color != 0) {
      selected.setBackgroundColor(color);
    }
    int resource = this.selectedTextBackgroundResource;
    if (resource != 0) {
      selected.setBackgroundResource(resource);
    }
  }
  
  /**
   * An AT_MOST width becomes the sum of child widths and an AT_MOST height the tallest child, both
   * without margins and not capped at the spec size. Other modes keep the spec size, and no
   * children give 0 by 0.
   */
  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    measureChildren(widthMeasureSpec, heightMeasureSpec);
    int childCount = getChildCount();
    int index = 0;
    if (childCount == 0)
    {
      setMeasuredDimension(0, 0);
    }
    else if ((widthMode == MeasureSpec.AT_MOST) && (heightMode == MeasureSpec.AT_MOST))
    {
      int totalWidth = 0;
      int maxHeight = 0;
      for (; index < getChildCount(); index++)
      {
        View child = getChildAt(index);
        totalWidth += child.getMeasuredWidth();
        maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
      }
      setMeasuredDimension(totalWidth, maxHeight);
    }
    else if (widthMode == MeasureSpec.AT_MOST)
    {
      int totalWidth = 0;
      for (; index < getChildCount(); index++) {
        totalWidth += getChildAt(index).getMeasuredWidth();
      }
      setMeasuredDimension(totalWidth, heightSize);
    }
    else if (heightMode == MeasureSpec.AT_MOST)
    {
      int maxHeight = 0;
      for (; index < getChildCount(); index++) {
        maxHeight = Math.max(maxHeight, getChildAt(index).getMeasuredHeight());
      }
      setMeasuredDimension(widthSize, maxHeight);
    }
    else
    {
      setMeasuredDimension(widthSize, heightSize);
    }
  }
  
  /**
   * Returns true so the whole gesture reaches here. On ACTION_UP, a move right of over 50 px
   * selects the previous tab and a move left selects the next; down at 300 and up at 200 moves to
   * currentIndex + 1 unless the last tab is current.
   */
  @Override
  public final boolean onTouchEvent(MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      this.touchDownX = event.getX();
    }
    if (event.getAction() == MotionEvent.ACTION_UP)
    {
      float x = event.getX();
      if (x - this.touchDownX > 50.0F)
      {
        int index = this.currentIndex;
        if (index > 0)
        {
          index--;
          scrollToChild(getChildAt(index));
        }
      }
      if ((this.touchDownX - x > 50.0F) && (this.currentIndex < getChildCount() - 1)) {
        scrollToChild(getChildAt(this.currentIndex + 1));
      }
    }
    return true;
  }
  
  public void setCurrentIndex(int currentIndex)
  {
    this.currentIndex = currentIndex;
  }
  
  public void setDuration(int duration)
  {
    this.duration = duration;
  }
  
  public void setNormalTextColor(int normalTextColor)
  {
    this.normalTextColor = normalTextColor;
  }
  
  public void setOnSelectedChangedListener(OnSelectedChangedListener listener) {}
  
  public void setSelectedTextBackgroundColor(int selectedTextBackgroundColor)
  {
    this.selectedTextBackgroundColor = selectedTextBackgroundColor;
  }
  
  public void setSelectedTextBackgroundDrawable(Drawable selectedTextBackgroundDrawable)
  {
    this.selectedTextBackgroundDrawable = selectedTextBackgroundDrawable;
  }
  
  public void setSelectedTextBackgroundResources(int selectedTextBackgroundResource)
  {
    this.selectedTextBackgroundResource = selectedTextBackgroundResource;
  }
  
  public void setSelectedTextColor(int color) {}
  
  /**
   * Replaces all tabs with one TextView per string, using the current normalTextColor.
   * currentIndex is kept, and tabs set after onLayout has run once get no position or click
   * listener from it.
   */
  public void setTabs(String... tabs)
  {
    if (getChildCount() > 0) {
      removeAllViews();
    }
    if (tabs.length > 0)
    {
      for (String tab : tabs) {
        TextView text = new TextView(getContext());
        text.setText(tab);
        text.setTextColor(this.normalTextColor);
        text.setPadding(20, 10, 20, 10);
        addView(text, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
      }
    }
  }
}
