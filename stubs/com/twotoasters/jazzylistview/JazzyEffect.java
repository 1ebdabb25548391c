/*
 * Stand-in for the Jazzy list view library, which no registry serves here: the part that
 * JazzyGridView and JazzyListView share. It watches which positions are visible and animates
 * the items that scroll into view: effect 0 none, 1 grow, 2 fade, any other slides them in
 * from the side they enter by.
 */
package com.twotoasters.jazzylistview;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;

class JazzyEffect implements AbsListView.OnScrollListener {
	int effect;
	// The positions seen on the last scroll; -1 until the first items show.
	private int mFirst = -1, mLast = -1;

	@Override
	public void onScroll(AbsListView view, int first, int count, int total) {
		int last = first + count - 1;
		if (mFirst >= 0 && effect != 0) {
			for (int p = first; p <= last; p++) {
				if (p < mFirst || p > mLast)
					animate(view.getChildAt(p - first), p > mLast);
			}
		}
		if (count > 0) {
			mFirst = first;
			mLast = last;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
	}

	private void animate(View item, boolean fromBelow) {
		Animation a;
		// Every code other than 0, 1 and 2 gets the same slide here, whereas the library draws a
		// distinct animation for each of its effect codes.
		if (effect == 1)
			a = new ScaleAnimation(0.2f, 1f, 0.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
		else if (effect == 2)
			a = new AlphaAnimation(0f, 1f);
		else
			a = new TranslateAnimation(0, 0, fromBelow ? item.getHeight() : -item.getHeight(), 0);
		a.setDuration(300);
		item.startAnimation(a);
	}
}
