/*
 * Loads the brand list and marks favourites, sending replies to a BrandView. A favour call also
 * keeps a one-off callback that receives the returned string when the "favour" reply succeeds.
 */
package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.api.view.BrandView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;

import java.util.List;

public class BrandPresenter extends BasePresenterImp<BrandView> {
   /**
    * Set by favour and read on its reply; a second favour call before the first answers replaces
    * it, so both replies go to the newer callback.
    */
   private Callback mCallback;

   public void queryBrands() {
      final RequestBean requestBean = new RequestBean();
      modelImpl.getDataFromHttp(serviceApi.queryBrands(requestBean.getParams()), this, "queryBrands", true);
   }

   public void favour(final String bid, final Callback callback) {
      mCallback = callback;
      final RequestBean requestBean = new RequestBean();
      requestBean.addParams("zid", bid);
      modelImpl.getDataFromHttp(serviceApi.favour(requestBean.getParams()), this, "favour", false);
   }

   public void cancelFavour() {
      final RequestBean requestBean = new RequestBean();
      // Uses the same favour endpoint with an empty zid. Its "cancelFavour" flag matches neither
      // success branch below, so a successful reply only dismisses progress.
      requestBean.addParams("zid", "");
      modelImpl.getDataFromHttp(serviceApi.favour(requestBean.getParams()), this, "cancelFavour", false);
   }

   @Override
   public void requestSuccess(ResponseData responseData, String flag) {
      view.disimissProgress();
      if (responseData.getStat() == 0) {
         if ("queryBrands".equals(flag)) {
            // The data is cast to a raw List; any other payload type throws ClassCastException
            // here.
            view.loadDataSuccess((List) responseData.getData());
         } else if ("favour".equals(flag)) {
            // The payload must be a String for this cast, and nothing happens when no callback was
            // given.
            if (mCallback != null) mCallback.setup((String) responseData.getData());
         }
      } else {
         view.loadDataError(responseData.getError().getTitle() + responseData.getError().getMessage());
      }

   }

   public interface Callback {
      void setup(final String result);
   }
}
