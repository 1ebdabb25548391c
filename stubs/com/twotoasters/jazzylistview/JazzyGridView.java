/*
 * Stand-in for the Jazzy list view library, which no registry serves here: a GridView whose
 * items animate as they scroll into view (see JazzyEffect).
 */
package com.twotoasters.jazzylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class JazzyGridView extends GridView {
	private final JazzyEffect mEffect = new JazzyEffect();

	public JazzyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A scroll listener set later replaces the effect, unlike the library, which keeps both.
		setOnScrollListener(mEffect);
	}

	public void setTransitionEffect(int effect) {
		mEffect.effect = effect;
	}
}
