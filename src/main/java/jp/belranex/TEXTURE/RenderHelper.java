package jp.belranex.TEXTURE;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds what a scene draws: sprites and texts, drawn back to front. A higher zorder lies further
 * back; items of the same zorder are drawn in the order they were made.
 */
public class RenderHelper {
	public interface Item {
		int order();

		void draw(Canvas canvas);
	}

	private final ArrayList<Item> _items = new ArrayList<Item>();

	public void add(Item item) {
		_items.add(item);
	}

	public void remove(Item item) {
		_items.remove(item);
	}

	public List<Item> items() {
		return _items;
	}

	public void draw(Canvas canvas) {
		final ArrayList<Item> sorted = new ArrayList<Item>(_items);
		Collections.sort(sorted, new Comparator<Item>() {
			public int compare(Item a, Item b) {
				return Integer.compare(b.order(), a.order());
			}
		});
		for (Item item : sorted) {
			item.draw(canvas);
		}
	}
}
