package app.mvp.contract;

import com.arms.mvp.___2;

/**
 * API contract with no methods beyond those of ___2.
 */
public interface BaseApi extends ___2 {
}
