/*
 * Pool factory that hands out a new empty ArrayList whenever a list pool has no spare list.
 */
package pooling;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

final class ListFactory implements ListPools.Factory {
	ListFactory() {
	}

	@NonNull
	public List newList() {
		return new ArrayList();
	}

	@Override
	@NonNull
	public Object create() {
		return newList();
	}
}
