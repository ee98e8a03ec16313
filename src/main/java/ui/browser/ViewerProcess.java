package ui.browser;

import java.io.File;

import app.state.AppState;
import clipboard.HttpHelper;
import com.SessionInfo;

public final class ViewerProcess {
   Process process = null;

   private static boolean isExistingFile(String path) {
      File file;
      return (file = new File(path)).exists() && file.isFile();
   }

   public final void launch() {
      try {
         SessionInfo session = AppState.getInstance().getSessionInfo();
         String parameters = new StringBuilder("productkey=").append(session.productKey).append("@url_userwait=").append(session.userWaitUrl).append("@url_userchat=").append(session.userChatUrl).append("@url_closechat=").append(session.closeChatUrl).append("@url_viewerinit=").append(session.viewerInitUrl).append("@url_usermchat=").append(session.userMChatUrl).append("@encurid=").append(session.encUrid).append("@room_id=").append(session.roomId).append("@room_guid=").append(session.roomGuid).append("@userId=").append(session.userId).append("@userPwd=").append(session.userPwd).append("@user_name=").append(session.userName).append("@url_viewfavorite=").append(session.viewFavoriteUrl).append("@url_viewfilebox=").append(session.viewFileboxUrl).append("@config_function=").append(session.configFunction).append("@url_report=").append(session.reportUrl).append("@runtype=viewerchild@localport=").append(session.localPort).append("@agentport=").append(session.agentPort).append("@localserverport=").append(session.localPort).append("@wcid=@url_sales_connect@proxyUse=").append(session.proxyUse ? "true" : "false").append("@proxyIP=").append(session.proxyIp).append("@proxyPort=").append(session.proxyPort).append("@proxyID=").append(session.proxyId).append("@proxyPass=").append(session.proxyPass).append("@textsize=").append(session.textSize).append("@networkmode=").append(session.networkMode).append("@controlmode=").append(session.controlMode).append("@colormode=").append(session.colorMode).append("@screenquality=").append(session.screenQuality).append("@removebackground=").append(session.removeBackground).append("@drawborder=").append(session.drawBorder).append("@url_sales_connect_check").toString();
         String command = HttpHelper.getAppChat(parameters);
         this.process = Runtime.getRuntime().exec(command);
         new ProcessOutputReader(this).start();
         new ErrorReader(this).start();
      } catch (Exception e) {
          e.printStackTrace();
      }
   }
}
