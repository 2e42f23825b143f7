/*
 * Holds the C2D_MESSAGE permission name as a string constant.
 */
package brabevia.laundg_fm;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE="brabevia.lounge_fm.permission.C2D_MESSAGE";
	}
}
