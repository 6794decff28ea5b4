/*
 * Model contract for app-level data, where each call takes a BaseReq.
 */
package app.mvp.contract;

import com.arms.mvp.IModel;
import com.melronia.fsn.mvp.model.entity.Config;
import com.melronia.fsn.mvp.model.remote.req.BaseReq;
import com.melronia.fsn.mvp.model.remote.resp.BaseResp;

import io.reactivex.Observable;

public interface ConfigApi extends IModel {
    /**
     * Uses a raw BaseResp, so callers receive no typed payload from this call.
     */
    Observable<BaseResp> getAppInfo(BaseReq from);

    Observable<BaseResp<Config>> getConfig(BaseReq from);
}
