package app.mvp.contract;

import com.arms.mvp.my_2;

/**
 * View with no methods beyond those of my_2.
 */
public interface SimpleView extends my_2 {
}
