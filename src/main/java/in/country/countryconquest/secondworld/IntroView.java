/*
 * Decides per resource how to show an image. Raw resources are parsed as SVG and shown as a
 * picture, and every other resource goes to setImageResource.
 */
package in.country.countryconquest.secondworld;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

/**
 * The logo view of the intro layouts. setSvgResource shows a raw SVG resource, drawn from its
 * picture in software since hardware canvases before Android 6 cannot draw pictures, or any
 * other resource as a plain drawable.
 */
public class IntroView extends ImageView {

	public IntroView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSvgResource(int id) {
		// The resource type name alone decides the path, so a resource outside raw is never parsed
		// as SVG.
		if (!getResources().getResourceTypeName(id).equals("raw")) {
			setImageResource(id);
			return;
		}
		try {
			SVG svg = SVG.getFromResource(getResources(), id);
			setLayerType(LAYER_TYPE_SOFTWARE, null);
			setImageDrawable(new PictureDrawable(svg.renderToPicture()));
		} catch (SVGParseException e) {
			// A parse failure is rethrown unchecked, so a malformed SVG crashes the caller instead
			// of leaving the view empty.
			throw new RuntimeException(e);
		}
	}
}
