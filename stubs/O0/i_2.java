// Stand-in for Glide's Poolable (package-private in com.bumptech.glide.load.engine.bitmap_recycle):
// a pool key that goes back to its own pool (a) once the grouped map no longer needs it.
package O0;

public interface i_2 {
    void a();
}
