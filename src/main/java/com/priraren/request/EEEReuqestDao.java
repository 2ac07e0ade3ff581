/*
 * Runs two HTTP GET requests on background tasks. The first fetches a page of videos, parses it
 * into a list and passes both the raw body and the list back to the given activity through
 * onRequestCallBack. The second fetches a fixed configuration document, parses it and stores the
 * entries in the shared GameToPlatformParamsSaveUtil instance without reporting back to any
 * caller. In both requests an empty or null response body becomes "" and is not parsed.
 */
package com.priraren.request;

import android.text.TextUtils;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.task.EfunRequestAsyncTask;
import com.talnora.core.tools.EfunLogUtil;
import com.efuntw.platform.bean.ConfigInfoBean;
import com.efuntw.platform.support.EBaseActivity;
import com.efuntw.platform.support.Video.bean.VideoInfoBean;
import com.efuntw.platform.support.utils.HttpReponseDataParser;
import com.efuntw.platform.utils.GameToPlatformParamsSaveUtil;

import java.util.ArrayList;

public class EEEReuqestDao {
    public void requestVideoTypeData(final EBaseActivity eBaseActivity, VideoRequestBean requestBean){
        // Paging is appended with "&", so getRequestUrl() must already carry a query string, e.g.
        // "...?type=1" becomes "...?type=1&pageSize=10&currentPage=2".
        final String url = new StringBuilder().append(requestBean.getRequestUrl()).append("&pageSize=")
                .append(requestBean.getPageSize()).append("&currentPage=")
                .append(requestBean.getCurrentPage()).toString();

        new EfunRequestAsyncTask() {
            // This field carries the parsed list from the background step to the callback. It
            // stays null when the response is empty.
            ArrayList<VideoInfoBean> videoInfoBeens;
            @Override
            protected String doInBackground(String... params) {
                String videoResult = HttpRequest.get(url);
                EfunLogUtil.logD("platform", "videoResult:"+videoResult);
                // Parsing is skipped for an empty body, so the callback then receives "" together
                // with a null list.
                if(!TextUtils.isEmpty(videoResult))
                    videoInfoBeens = HttpReponseDataParser.parserVideoInfo(videoResult);
                else
                    videoResult = "";
                return videoResult;
            }

            @Override
            protected void onPostExecute(String result) {
                        // The activity has to handle a null list, because that is how a failed or
                        // empty fetch arrives.
                        eBaseActivity.onRequestCallBack(result,videoInfoBeens);
            }
        }.asyncExcute();
    }
    /**
     * Takes no input and returns nothing; other code sees the result only through the saved
     * configuration.
     */
    public void requestConfig(){
        //直接写死的url
        final String url="https://sdk.download.publisher.example/pfconfig/hkqmcs/v1/switchConfig.json";
        new EfunRequestAsyncTask() {

            @Override
            protected String doInBackground(String... params) {
                String configResult = HttpRequest.get(url);
                EfunLogUtil.logD("platform", "configResult:"+configResult);
                if(!TextUtils.isEmpty(configResult))
                {
                    ArrayList<ConfigInfoBean> configInfoBeens = HttpReponseDataParser.parserPlatformConfigData(configResult);
                    // The configuration is stored from the background step. Any code that reads it
                    // before the task finishes still sees the previous value.
                    GameToPlatformParamsSaveUtil.getInstanse().setConfigInfos(configInfoBeens);
                }
                else
                    configResult = "";
                return configResult;
            }


        }.asyncExcute();
    }
}
