/*
 * Stand-in for the Jazzy list view library, which no registry serves here: a ListView whose
 * items animate as they scroll into view (see JazzyEffect).
 */
package com.twotoasters.jazzylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class JazzyListView extends ListView {
	private final JazzyEffect mEffect = new JazzyEffect();

	public JazzyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A scroll listener set later replaces the effect, unlike the library, which keeps both.
		setOnScrollListener(mEffect);
	}

	public void setTransitionEffect(int effect) {
		mEffect.effect = effect;
	}
}
