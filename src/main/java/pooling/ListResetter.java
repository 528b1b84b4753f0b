/*
 * Resetter for list pools that empties each list on release, so the next acquire gets an empty
 * list.
 */
package pooling;

import androidx.annotation.NonNull;

import java.util.List;

final class ListResetter implements ListPools.Resetter {
	ListResetter() {
	}

	public void clearList(@NonNull List list) {
		list.clear();
	}

	@Override
	public void reset(@NonNull Object obj) {
		clearList((List) obj);
	}
}
