package app;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JApplet;

import app.state.AppState;
import clipboard.ResourceManager;

public class ResourceIconLoader {

	private JApplet applet ;

	private Component component;

	public ResourceIconLoader(JApplet applet) {
		this.applet = applet ;
		this.component = applet;
	}
	
	/**
	 * 컴포넌트 아이콘설정
	 * @param component
	 */
	public ResourceIconLoader(Component component){ 
		this.component = component ; 
	}

	public ResourceIconLoader() {
		this.component = new javax.swing.JPanel();
	}
	
	/**
	 * 아이콘 리소스 로딩 (applet 이 없을 때만)
	 */
	public void loadIcons() {
		
		// Everything below loads only when no JApplet was passed in. A loader built with the
		// applet constructor leaves every icon field at its initial value, and the connecting and
		// loading arrays keep only null slots.
		if(applet == null){
			// 마우스키보드
			mousekbDefault = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/mousekb_default.png"));
			mousekbOver = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/mousekb_over.png"));
			mousekbClick = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/mousekb_click.png"));
			mousekbDisable = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/mousekb_disable.png"));

			mousekbDefaultJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/mousekb_default_jp.png"));
			mousekbOverJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/mousekb_over_jp.png"));
			mousekbClickJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/mousekb_click_jp.png"));
			mousekbDisableJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/mousekb_disable_jp.png"));

			// 그리기
			drawDefault = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/draw_default.png"));
			drawOver = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/draw_over.png"));
			drawClick = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/draw_click.png"));
			drawDisable = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/draw_disable.png"));

			drawDefaultJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/draw_default_jp.png"));
			drawOverJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/draw_over_jp.png"));
			drawClickJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/draw_click_jp.png"));
			drawDisableJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/draw_disable_jp.png"));

			// 화면조작
			screenDefault = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/screen_default.png"));
			screenOver = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/screen_over.png"));
			screenClick = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/screen_click.png"));
			screenDisable = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/screen_disable.png"));

			screenDefaultJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/screen_default_jp.png"));
			screenOverJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/screen_over_jp.png"));
			screenClickJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/screen_click_jp.png"));
			screenDisableJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/screen_disable_jp.png"));

			// 부가기능
			toolDefault = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/tool_default.png"));
			toolOver = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/tool_over.png"));
			toolClick = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/tool_click.png"));
			toolDisable = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/tool_disable.png"));

			toolDefaultJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/tool_default_jp.png"));
			toolOverJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/tool_over_jp.png"));
			toolClickJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/tool_click_jp.png"));
			toolDisableJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/tool_disable_jp.png"));


			// 기능추가
			additionDefault = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/addition_default.png"));
			additionOver = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/addition_over.png"));
			additionClick = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/addition_click.png"));
			additionDisable = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/addition_disable.png"));

			additionDefaultJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/addition_default_jp.png"));
			additionOverJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/addition_over_jp.png"));
			additionClickJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/addition_click_jp.png"));
			additionDisableJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/addition_disable_jp.png"));

			// The five main menu buttons, each normal, rollover, pressed and disabled
			boolean jp = ResourceManager.current().isJapanese();
			button1Icons = jp ? new ImageIcon[] { mousekbDefaultJp, mousekbOverJp, mousekbClickJp, mousekbDisableJp } : new ImageIcon[] { mousekbDefault, mousekbOver, mousekbClick, mousekbDisable };
			button2Icons = jp ? new ImageIcon[] { drawDefaultJp, drawOverJp, drawClickJp, drawDisableJp } : new ImageIcon[] { drawDefault, drawOver, drawClick, drawDisable };
			button3Icons = jp ? new ImageIcon[] { screenDefaultJp, screenOverJp, screenClickJp, screenDisableJp } : new ImageIcon[] { screenDefault, screenOver, screenClick, screenDisable };
			button4Icons = jp ? new ImageIcon[] { toolDefaultJp, toolOverJp, toolClickJp, toolDisableJp } : new ImageIcon[] { toolDefault, toolOver, toolClick, toolDisable };
			button5Icons = jp ? new ImageIcon[] { additionDefaultJp, additionOverJp, additionClickJp, additionDisableJp } : new ImageIcon[] { additionDefault, additionOver, additionClick, additionDisable };
			button3BadgeIcons = button3Icons;

			// 환경설정
			java.net.URL settingURL = this.getClass().getClassLoader().getResource("resources/menu/setting.png");
			ImageIcon settingImgICO = new ImageIcon(settingURL);	
			// Each menu sheet holds four button frames side by side, so every array gets four
			// slots before splitIconSheet fills them.
			settingIcons = new ImageIcon[4];
			splitIconSheet( settingImgICO.getImage(), settingIcons);

			// 외부폴더열기
			java.net.URL folderopenURL = this.getClass().getClassLoader().getResource("resources/menu/folderopen.png");
			ImageIcon folderopenImgICO = new ImageIcon(folderopenURL);
			folderOpenIcons = new ImageIcon[4];
			splitIconSheet( folderopenImgICO.getImage(), folderOpenIcons);

			// 보고서 작성
			java.net.URL reportURL = this.getClass().getClassLoader().getResource("resources/menu/write_report.png");
			ImageIcon reportImgICO = new ImageIcon(reportURL);
			writeReportIcons = new ImageIcon[4];
			splitIconSheet( reportImgICO.getImage(), writeReportIcons);
			// 수신된 파일 열기
			java.net.URL openRFileURL = this.getClass().getClassLoader().getResource("resources/menu/OpenRecievedfile.png");
			ImageIcon openRFileImgICO = new ImageIcon(openRFileURL);
			receivedFileIcons = new ImageIcon[4];
			splitIconSheet( openRFileImgICO.getImage(), receivedFileIcons);

			// 세션공유
			java.net.URL sessionShareURL = this.getClass().getClassLoader().getResource("resources/menu/session_share.png");
			ImageIcon sessionShareImgICO = new ImageIcon(sessionShareURL);
			sessionShareIcons = new ImageIcon[4];
			splitIconSheet( sessionShareImgICO.getImage(), sessionShareIcons);

			// 컨트롤 입력 잠금/해제
			java.net.URL lockURL = this.getClass().getClassLoader().getResource("resources/menu/lock.png");
			ImageIcon lockImgICO = new ImageIcon(lockURL);
			lockIcons = new ImageIcon[4];
			splitIconSheet( lockImgICO.getImage(), lockIcons);

			// 뷰어녹화
			java.net.URL callPlayerURL = this.getClass().getClassLoader().getResource("resources/menu/remotecall_player.png");
			ImageIcon callPlayerICO = new ImageIcon(callPlayerURL);
			remoteCallPlayerIcons = new ImageIcon[4];
			splitIconSheet( callPlayerICO.getImage(), remoteCallPlayerIcons);

			// 원격재부팅
			java.net.URL rebootingURL = this.getClass().getClassLoader().getResource("resources/menu/remote_rebooting.png");
			ImageIcon rebootingICO = new ImageIcon(rebootingURL);
			remoteRebootingIcons = new ImageIcon[4];
			splitIconSheet(rebootingICO.getImage(), remoteRebootingIcons);

			// 원격안전모드 재부팅
			java.net.URL safeRebootingURL = this.getClass().getClassLoader().getResource("resources/menu/remote_rebooting_safety.png");
			ImageIcon rebootingsafeICO = new ImageIcon(safeRebootingURL);
			remoteRebootingSafetyIcons = new ImageIcon[4];
			splitIconSheet(rebootingsafeICO.getImage(), remoteRebootingSafetyIcons);

			// 마우스/키보드 제어
			java.net.URL mouseKeyboardURL = this.getClass().getClassLoader().getResource("resources/menu/mouse_keyboard.png");
			ImageIcon mouseKeyboardImgICO = new ImageIcon(mouseKeyboardURL);
			mouseKeyboardIcons = new ImageIcon[4];
			splitIconSheet( mouseKeyboardImgICO.getImage(), mouseKeyboardIcons);

			// 로컬 마우스/키보드 제어 (키보드 마우스 사용)
			java.net.URL keyboardmouseURL = this.getClass().getClassLoader().getResource("resources/menu/KeyboardMouse_use_Icons.png");
			ImageIcon keyboardmouseImgICO = new ImageIcon(keyboardmouseURL);
			keyboardMouseUseIcons = new ImageIcon[4];
			splitIconSheet( keyboardmouseImgICO.getImage(), keyboardMouseUseIcons);

			// mouse_trace
			java.net.URL mouseTraceURL = this.getClass().getClassLoader().getResource("resources/menu/mouse_trace.png");
			ImageIcon mouseTraceImgICO = new ImageIcon(mouseTraceURL);
			mouseTraceIcons = new ImageIcon[4];
			splitIconSheet( mouseTraceImgICO.getImage(), mouseTraceIcons);

			// 레이저마우스 화살표
			java.net.URL lazerArrImgURL = this.getClass().getClassLoader().getResource("resources/menu/lazermouse_arrow.png");
			ImageIcon lazerArrImgICO = new ImageIcon(lazerArrImgURL);
			laserMouseArrowIcons = new ImageIcon[4];
			splitIconSheet( lazerArrImgICO.getImage(), laserMouseArrowIcons);

			// 화살표 그리기
			java.net.URL arrPainterURL = this.getClass().getClassLoader().getResource("resources/menu/arrow_painter.png");
			ImageIcon arrPainterICO = new ImageIcon(arrPainterURL);
			arrowPainterIcons = new ImageIcon[4];
			splitIconSheet(arrPainterICO.getImage(), arrowPainterIcons);

			// Ctrl + Alt + Del
			java.net.URL ctrlaltdelImgURL = this.getClass().getClassLoader().getResource("resources/menu/ctrlaltdel.png");
			ImageIcon ctrlaltdelImgICO = new ImageIcon(ctrlaltdelImgURL);
			ctrlAltDelIcons = new ImageIcon[4];
			splitIconSheet( ctrlaltdelImgICO.getImage(), ctrlAltDelIcons);

			// 항상항상 위
			java.net.URL alwaystopImgURL = this.getClass().getClassLoader().getResource("resources/menu/alwaystop.png");
			ImageIcon alwaystopImgICO = new ImageIcon(alwaystopImgURL);
			alwaysTopIcons = new ImageIcon[4];
			splitIconSheet( alwaystopImgICO.getImage(), alwaysTopIcons);

			//all erase
			java.net.URL alleraseImgURL = this.getClass().getClassLoader().getResource("resources/menu/allerase.png");
			ImageIcon alleraseImgICO = new ImageIcon(alleraseImgURL);
			allEraseIcons = new ImageIcon[4];
			splitIconSheet( alleraseImgICO.getImage(), allEraseIcons);

			//langchange
			java.net.URL langchangeImgURL = this.getClass().getClassLoader().getResource("resources/menu/langchange.png");
			ImageIcon langchangeImgICO = new ImageIcon(langchangeImgURL);
			langChangeIcons = new ImageIcon[4];
			splitIconSheet( langchangeImgICO.getImage(), langChangeIcons);

			// 서브메뉴 의 펜그리기
			java.net.URL painterImgURL = this.getClass().getClassLoader().getResource("resources/menu/painer.png");
			ImageIcon painterImgICO = new ImageIcon(painterImgURL);
			painterIcons = new ImageIcon[4];
			splitIconSheet( painterImgICO.getImage(), painterIcons);

			// 서브메뉴 의 사각형그리기
			java.net.URL rectPainterImgURL = this.getClass().getClassLoader().getResource("resources/menu/rect_painter.png");
			ImageIcon rectPainterImgICO = new ImageIcon(rectPainterImgURL);
			rectPainterIcons = new ImageIcon[4];
			splitIconSheet( rectPainterImgICO.getImage(), rectPainterIcons);

			// 서브메뉴 의 원그리기
			java.net.URL cirPainterImgURL = this.getClass().getClassLoader().getResource("resources/menu/circle_painter.png");
			ImageIcon cirPainterImgICO = new ImageIcon(cirPainterImgURL);
			circlePainterIcons = new ImageIcon[4];
			splitIconSheet( cirPainterImgICO.getImage(), circlePainterIcons);

			// 서브메뉴 의 선그리기
			java.net.URL linePainterImgURL = this.getClass().getClassLoader().getResource("resources/menu/line_painter.png");
			ImageIcon linePainterImgICO = new ImageIcon(linePainterImgURL);
			linePainterIcons = new ImageIcon[4];
			splitIconSheet( linePainterImgICO.getImage(), linePainterIcons);

			// 서브메뉴 의 화살표그리기
			java.net.URL arrPainterImgURL = this.getClass().getClassLoader().getResource("resources/menu/arrow_painter.png");
			ImageIcon arrPainterImgICO = new ImageIcon(arrPainterImgURL);
			arrowPainterIcons2 = new ImageIcon[4];
			// This reads the same arrow_painter.png sheet as arrowPainterIcons. It still builds
			// its own ImageIcon objects, so the two arrays never share instances.
			splitIconSheet(arrPainterImgICO.getImage(), arrowPainterIcons2);

			// 서브메뉴 의 도형그리기
			java.net.URL shPainterImgURL = this.getClass().getClassLoader().getResource("resources/menu/shape_painter.png");
			ImageIcon shPainterImgICO = new ImageIcon(shPainterImgURL);
			shapePainterIcons = new ImageIcon[4];
			splitIconSheet( shPainterImgICO.getImage(), shapePainterIcons);

			// 서브메뉴 의 십자가그리기
			java.net.URL crsPainterImgURL = this.getClass().getClassLoader().getResource("resources/menu/cross_painter.png");
			ImageIcon crsPainterImgICO = new ImageIcon(crsPainterImgURL);
			crossPainterIcons = new ImageIcon[4];
			splitIconSheet( crsPainterImgICO.getImage(), crossPainterIcons);

			// 서브메뉴 의 선색상 셋팅
			java.net.URL linesetImgURL = this.getClass().getClassLoader().getResource("resources/menu/line_color.png");
			ImageIcon linesetImgICO = new ImageIcon(linesetImgURL);
			lineColorIcons = new ImageIcon[4];
			splitIconSheet( linesetImgICO.getImage(), lineColorIcons);

			// 서브메뉴 의 선굵기 셋팅
			java.net.URL linesetwidthImgURL = this.getClass().getClassLoader().getResource("resources/menu/line_thick.png");
			ImageIcon linesetwidthImgICO = new ImageIcon(linesetwidthImgURL);
			lineThickIcons = new ImageIcon[4];
			splitIconSheet( linesetwidthImgICO.getImage(), lineThickIcons);

			// 서브메뉴 의 실행 > 화면조작 > 화면공유
			java.net.URL shareImgURL = this.getClass().getClassLoader().getResource("resources/menu/screen_share.png");
			ImageIcon shareImgICO = new ImageIcon(shareImgURL);
			screenShareIcons = new ImageIcon[4];
			splitIconSheet( shareImgICO.getImage(), screenShareIcons);

			// 서브메뉴 의 실행 > 화면조작 > 화면비율조정
			java.net.URL ratioImgURL = this.getClass().getClassLoader().getResource("resources/menu/screen_ratio.png");
			ImageIcon ratioImgICO = new ImageIcon(ratioImgURL);
			screenRatioIcons = new ImageIcon[4];
			splitIconSheet( ratioImgICO.getImage(), screenRatioIcons);

			// 서브메뉴 의 실행 > 화면조작 > 세션화질설정
			java.net.URL ssImgURL = this.getClass().getClassLoader().getResource("resources/menu/screen_setting.png");
			ImageIcon ssImgICO = new ImageIcon(ssImgURL);
			screenSettingIcons = new ImageIcon[4];
			splitIconSheet( ssImgICO.getImage(), screenSettingIcons);

			// 서브메뉴 의 실행 > 화면조작 > 다중모니터 선택
			java.net.URL mmImgURL = this.getClass().getClassLoader().getResource("resources/menu/multimonitor.png");
			ImageIcon mmImgICO = new ImageIcon(mmImgURL);
			multiMonitorIcons = new ImageIcon[4];
			splitIconSheet( mmImgICO.getImage(), multiMonitorIcons);

			// 서브메뉴 의 실행 > 화면조작 > 화면네비게이터
			java.net.URL naviImgURL = this.getClass().getClassLoader().getResource("resources/menu/screen_navigator.png");
			ImageIcon naviImgICO = new ImageIcon(naviImgURL);
			screenNavigatorIcons = new ImageIcon[4];
			splitIconSheet( naviImgICO.getImage(), screenNavigatorIcons);

			// 서브메뉴 의 실행 > 화면조작 > 사용자 지정비율
			java.net.URL userImgURL = this.getClass().getClassLoader().getResource("resources/menu/screen_userratio.png");
			ImageIcon userImgICO = new ImageIcon(userImgURL);
			screenUserRatioIcons = new ImageIcon[4];
			splitIconSheet( userImgICO.getImage(), screenUserRatioIcons);

			// 서브메뉴 의 실행 > 화면조작 > 자동 비율설정
			java.net.URL autoImgURL = this.getClass().getClassLoader().getResource("resources/menu/screen_autoratio.png");
			ImageIcon autoImgICO = new ImageIcon(autoImgURL);
			screenAutoRatioIcons = new ImageIcon[4];
			splitIconSheet( autoImgICO.getImage(), screenAutoRatioIcons);

			// 서브메뉴 의 실행 > 화면조작 > 실제크기 비율
			java.net.URL realImgURL = this.getClass().getClassLoader().getResource("resources/menu/screen_realratio.png");
			ImageIcon realImgICO = new ImageIcon(realImgURL);
			screenRealRatioIcons = new ImageIcon[4];
			splitIconSheet( realImgICO.getImage(), screenRealRatioIcons);

			// 서브메뉴 의 실행 > 화면조작 > 화면 전체 키보드/마우스 잠금
			java.net.URL fullImgURL = this.getClass().getClassLoader().getResource("resources/menu/screen_full.png");
			ImageIcon fullImgICO = new ImageIcon(fullImgURL);
			screenFullIcons = new ImageIcon[4];
			splitIconSheet( fullImgICO.getImage(), screenFullIcons);

			// 서브메뉴 의 화면조작 -> 원격화면 전체잠금
			if( AppState.mode == 1){
				java.net.URL rmtlockImgURL = this.getClass().getClassLoader().getResource("resources/menu/screen_rmtlock.png");
				ImageIcon rmtlockImgICO = new ImageIcon(rmtlockImgURL);
				screenRemoteLockIcons = new ImageIcon[4];				
				splitIconSheet( rmtlockImgICO.getImage(), screenRemoteLockIcons);
			}
	
			// 서브메뉴 의 URL보안 접속
			java.net.URL urlImgURL = this.getClass().getClassLoader().getResource("resources/menu/url.png");
			ImageIcon urlImgICO = new ImageIcon(urlImgURL);
			urlIcons = new ImageIcon[4];
			splitIconSheet( urlImgICO.getImage(), urlIcons);

			// 서브메뉴 의 화면캡쳐
			java.net.URL captureImgURL = this.getClass().getClassLoader().getResource("resources/menu/capture.png");
			ImageIcon captureImgICO = new ImageIcon(captureImgURL);
			captureIcons = new ImageIcon[4];
			splitIconSheet( captureImgICO.getImage(), captureIcons);

			// 서브메뉴 의 파일다운로드
			java.net.URL filedownImgURL = this.getClass().getClassLoader().getResource("resources/menu/file_download.png");
			ImageIcon filedownImgICO = new ImageIcon(filedownImgURL);
			fileDownloadIcons = new ImageIcon[4];
			splitIconSheet( filedownImgICO.getImage(), fileDownloadIcons);

			// 서브메뉴 의 파일전송
			java.net.URL filesendImgURL = this.getClass().getClassLoader().getResource("resources/menu/file_send.png");
			ImageIcon filesendImgICO = new ImageIcon(filesendImgURL);
			fileSendIcons = new ImageIcon[4];
			splitIconSheet( filesendImgICO.getImage(), fileSendIcons);

			// 서브메뉴 의 파일보내기
			java.net.URL sendfileImgURL = this.getClass().getClassLoader().getResource("resources/file/sendfile.png");
			ImageIcon sendfileImgICO = new ImageIcon(sendfileImgURL);
			sendFileIcons = new ImageIcon[4];
			splitIconSheet( sendfileImgICO.getImage(), sendFileIcons);

			// 서브메뉴 의 클립보드
			java.net.URL clipImgURL = this.getClass().getClassLoader().getResource("resources/menu/clip.png");
			ImageIcon clipImgICO = new ImageIcon(clipImgURL);
			clipIcons = new ImageIcon[4];
			splitIconSheet( clipImgICO.getImage(), clipIcons);

			// 서브메뉴 의 에이젼트 접속
			java.net.URL agentImgURL = this.getClass().getClassLoader().getResource("resources/menu/agent.png");
			ImageIcon agentImgICO = new ImageIcon(agentImgURL);
			agentIcons = new ImageIcon[4];
			splitIconSheet( agentImgICO.getImage(), agentIcons);

			// 서브메뉴 의 부가기능 -> 화이트보드
			java.net.URL whiteImgURL = this.getClass().getClassLoader().getResource("resources/menu/whiteboard.png");
			ImageIcon whiteImgICO = new ImageIcon(whiteImgURL);
			whiteboardIcons = new ImageIcon[4];
			splitIconSheet(whiteImgICO.getImage(), whiteboardIcons);

			// 서브메뉴 의 부가기능 -> 채팅
			java.net.URL chatImgURL = this.getClass().getClassLoader().getResource("resources/menu/chatting.png");
			ImageIcon chatImgICO = new ImageIcon(chatImgURL);
			chattingIcons = new ImageIcon[4];
			splitIconSheet(chatImgICO.getImage(), chattingIcons);

			// 서브메뉴 의 부가기능 -> 녹화시작
			java.net.URL recordstartImgURL = this.getClass().getClassLoader().getResource("resources/menu/recordstart.png");
			ImageIcon recordstartImgICO = new ImageIcon(recordstartImgURL);
			recordStartIcons = new ImageIcon[4];
			splitIconSheet(recordstartImgICO.getImage(), recordStartIcons);

			// 서브메뉴 의 부가기능 -> 녹화켑쳐 종료
			java.net.URL recordstopImgURL = this.getClass().getClassLoader().getResource("resources/menu/recordstop.png");
			ImageIcon recordstopImgICO = new ImageIcon(recordstopImgURL);
			recordStopIcons = new ImageIcon[4];
			splitIconSheet(recordstopImgICO.getImage(), recordStopIcons);

			// 서브메뉴 의 부가기능 -> 음성보내기
			java.net.URL soundImgURL = this.getClass().getClassLoader().getResource("resources/menu/listen.png");
			ImageIcon soundImgICO = new ImageIcon(soundImgURL);
			listenIcons = new ImageIcon[4];
			splitIconSheet(soundImgICO.getImage(), listenIcons);

			// 서브메뉴 의 부가기능 -> 간편도구
			java.net.URL edImgURL = this.getClass().getClassLoader().getResource("resources/menu/tool.png");
			ImageIcon edImgICO = new ImageIcon(edImgURL);
			toolIcons = new ImageIcon[4];
			splitIconSheet(edImgICO.getImage(), toolIcons);

			// 서브메뉴 の 기능추가 -> 즐겨찾기
			java.net.URL darImgURL = this.getClass().getClassLoader().getResource("resources/menu/favoriate.png");
			ImageIcon darImgICO = new ImageIcon(darImgURL);
			favoriteIcons = new ImageIcon[4];
			splitIconSheet(darImgICO.getImage(), favoriteIcons);

			// 서브메뉴 の 기능추가 -> 시스템 정보
			java.net.URL sdImgURL = this.getClass().getClassLoader().getResource("resources/menu/systeminfo.png");
			ImageIcon sdImgICO = new ImageIcon(sdImgURL);
			systemInfoIcons = new ImageIcon[4];
			splitIconSheet(sdImgICO.getImage(), systemInfoIcons);

			// 서브메뉴 の 기능추가 -> 프로세스
			java.net.URL darourUrl = this.getClass().getClassLoader().getResource("resources/menu/process.png");
			ImageIcon DarFaImgICO = new ImageIcon(darourUrl);
			processIcons = new ImageIcon[4];
			splitIconSheet(DarFaImgICO.getImage(), processIcons);

			// 서브메뉴 の 기능추가 -> 추가 도구
			java.net.URL factorUrl = this.getClass().getClassLoader().getResource("resources/menu/additionaltool.png");
			ImageIcon fcImgICO = new ImageIcon(factorUrl);
			additionalToolIcons = new ImageIcon[4];
			splitIconSheet(fcImgICO.getImage(), additionalToolIcons);

			// 닫기 시스템 버튼 아이콘
			java.net.URL closeSystemUrl = this.getClass().getClassLoader().getResource("resources/system/close_system_btn.png");
			ImageIcon closeSystemsImgICO = new ImageIcon(closeSystemUrl);
			// The system buttons use three-frame 20 x 20 sheets, so these arrays hold three slots
			// and go through splitSmallIconSheet.
			closeSystemButtonIcons = new ImageIcon[3];
			splitSmallIconSheet(closeSystemsImgICO.getImage(), closeSystemButtonIcons);

			// 최대화 시스템 버튼 아이콘
			java.net.URL maxSystemUrl = this.getClass().getClassLoader().getResource("resources/system/max_system_btn.png");
			ImageIcon maxSystemsImgICO = new ImageIcon(maxSystemUrl);
			maxSystemButtonIcons = new ImageIcon[3];
			splitSmallIconSheet(maxSystemsImgICO.getImage(), maxSystemButtonIcons);

			// 일반화 시스템 버튼 아이콘
			java.net.URL normalSystemsUrl = this.getClass().getClassLoader().getResource("resources/system/normal_system_btn.png");
			ImageIcon normalSystemsImgICO = new ImageIcon(normalSystemsUrl);
			normalSystemButtonIcons = new ImageIcon[3];
			splitSmallIconSheet(normalSystemsImgICO.getImage(), normalSystemButtonIcons);

			// 최소화 시스템 버튼 아이콘
			java.net.URL miniSystemsUrl = this.getClass().getClassLoader().getResource("resources/system/mini_system_btn.png");
			ImageIcon miniSystemsImgICO = new ImageIcon(miniSystemsUrl);
			miniSystemButtonIcons = new ImageIcon[3];
			splitSmallIconSheet(miniSystemsImgICO.getImage(), miniSystemButtonIcons);

			// 내비게이터 아이콘
			java.net.URL navigatorsUrl = this.getClass().getClassLoader().getResource("resources/system/navigator.png");
			ImageIcon navigatorsImgICO = new ImageIcon(navigatorsUrl);
			navigatorIcons = new ImageIcon[3];
			splitSmallIconSheet(navigatorsImgICO.getImage(), navigatorIcons);

			//연결 중 이미지 아이콘 
			java.net.URL connecting_1URL = this.getClass().getClassLoader().getResource("resources/main/connecting_1.png");
			ImageIcon connecting_1ImgICO = new ImageIcon(connecting_1URL);	
			// connectingIcons has exactly 15 slots. The frames play 1 to 8 and then back down 7 to
			// 1, so looping over the array moves back and forth without repeating the end frames.
			connectingIcons[0] =connecting_1ImgICO;

			java.net.URL connecting_2URL = this.getClass().getClassLoader().getResource("resources/main/connecting_2.png");
			ImageIcon connecting_2ImgICO = new ImageIcon(connecting_2URL);	
			connectingIcons[1] =connecting_2ImgICO;

			java.net.URL connecting_3URL = this.getClass().getClassLoader().getResource("resources/main/connecting_3.png");
			ImageIcon connecting_3ImgICO = new ImageIcon(connecting_3URL);	
			connectingIcons[2] =connecting_3ImgICO;

			java.net.URL connecting_4URL = this.getClass().getClassLoader().getResource("resources/main/connecting_4.png");
			ImageIcon connecting_4ImgICO = new ImageIcon(connecting_4URL);	
			connectingIcons[3] =connecting_4ImgICO;

			java.net.URL connecting_5URL = this.getClass().getClassLoader().getResource("resources/main/connecting_5.png");
			ImageIcon connecting_5ImgICO = new ImageIcon(connecting_5URL);	
			connectingIcons[4] =connecting_5ImgICO;

			java.net.URL connecting_6URL = this.getClass().getClassLoader().getResource("resources/main/connecting_6.png");
			ImageIcon connecting_6ImgICO = new ImageIcon(connecting_6URL);	
			connectingIcons[5] =connecting_6ImgICO;

			java.net.URL connecting_7URL = this.getClass().getClassLoader().getResource("resources/main/connecting_7.png");
			ImageIcon connecting_7ImgICO = new ImageIcon(connecting_7URL);	
			connectingIcons[6] =connecting_7ImgICO;

			java.net.URL connecting_8URL = this.getClass().getClassLoader().getResource("resources/main/connecting_8.png");
			ImageIcon connecting_8ImgICO = new ImageIcon(connecting_8URL);	
			connectingIcons[7] =connecting_8ImgICO;

			// From index 8 onward the frame files run in reverse (7, 6, … 1). This mirrors the
			// first half of the animation.
			java.net.URL connecting_9URL = this.getClass().getClassLoader().getResource("resources/main/connecting_7.png");
			ImageIcon connecting_9ImgICO = new ImageIcon(connecting_9URL);	
			connectingIcons[8] =connecting_9ImgICO;

			java.net.URL connecting_10URL = this.getClass().getClassLoader().getResource("resources/main/connecting_6.png");
			ImageIcon connecting_10ImgICO = new ImageIcon(connecting_10URL);	
			connectingIcons[9] =connecting_10ImgICO;

			java.net.URL connecting_11URL = this.getClass().getClassLoader().getResource("resources/main/connecting_5.png");
			ImageIcon connecting_11ImgICO = new ImageIcon(connecting_11URL);	
			connectingIcons[10] =connecting_11ImgICO;

			java.net.URL connecting_12URL = this.getClass().getClassLoader().getResource("resources/main/connecting_4.png");
			ImageIcon connecting_12ImgICO = new ImageIcon(connecting_12URL);	
			connectingIcons[11] =connecting_12ImgICO;

			java.net.URL connecting_13URL = this.getClass().getClassLoader().getResource("resources/main/connecting_3.png");
			ImageIcon connecting_13ImgICO = new ImageIcon(connecting_13URL);	
			connectingIcons[12] =connecting_13ImgICO;

			java.net.URL connecting_14URL = this.getClass().getClassLoader().getResource("resources/main/connecting_2.png");
			ImageIcon connecting_14ImgICO = new ImageIcon(connecting_14URL);	
			connectingIcons[13] =connecting_14ImgICO;

			java.net.URL connecting_15URL = this.getClass().getClassLoader().getResource("resources/main/connecting_1.png");
			ImageIcon connecting_15ImgICO = new ImageIcon(connecting_15URL);	
			connectingIcons[14] =connecting_15ImgICO;

			// 로딩 중 이미지 아이콘
			java.net.URL loading_1URL = this.getClass().getClassLoader().getResource("resources/main/loading_1.png");
			ImageIcon loading_1ImgICO = new ImageIcon(loading_1URL);	
			// loadingIcons has exactly 8 slots, filled in file order loading_1 to loading_8.
			loadingIcons[0] =loading_1ImgICO;

			java.net.URL loading_2URL = this.getClass().getClassLoader().getResource("resources/main/loading_2.png");
			ImageIcon loading_2ImgICO = new ImageIcon(loading_2URL);	
			loadingIcons[1] =loading_2ImgICO;

			java.net.URL loading_3URL = this.getClass().getClassLoader().getResource("resources/main/loading_3.png");
			ImageIcon loading_3ImgICO = new ImageIcon(loading_3URL);	
			loadingIcons[2] =loading_3ImgICO;

			java.net.URL loading_4URL = this.getClass().getClassLoader().getResource("resources/main/loading_4.png");
			ImageIcon loading_4ImgICO = new ImageIcon(loading_4URL);	
			loadingIcons[3] =loading_4ImgICO;

			java.net.URL loading_5URL = this.getClass().getClassLoader().getResource("resources/main/loading_5.png");
			ImageIcon loading_5ImgICO = new ImageIcon(loading_5URL);	
			loadingIcons[4] =loading_5ImgICO;

			java.net.URL loading_6URL = this.getClass().getClassLoader().getResource("resources/main/loading_6.png");
			ImageIcon loading_6ImgICO = new ImageIcon(loading_6URL);	
			loadingIcons[5] =loading_6ImgICO;

			java.net.URL loading_7URL = this.getClass().getClassLoader().getResource("resources/main/loading_7.png");
			ImageIcon loading_7ImgICO = new ImageIcon(loading_7URL);	
			loadingIcons[6] =loading_7ImgICO;

			java.net.URL loading_8URL = this.getClass().getClassLoader().getResource("resources/main/loading_8.png");
			ImageIcon loading_8ImgICO = new ImageIcon(loading_8URL);	
			loadingIcons[7] =loading_8ImgICO;

			java.net.URL flashURL = this.getClass().getClassLoader().getResource("resources/main/flash.png");
			ImageIcon flashImgICO = new ImageIcon(flashURL);	
			flashIcon = flashImgICO;

			// earth
			java.net.URL earthURL = this.getClass().getClassLoader().getResource("resources/main/earth.png");
			ImageIcon earthImgICO = new ImageIcon(earthURL);	
			earthIcon = earthImgICO;

			// 중계 코드번호 배경
			java.net.URL codeBg = this.getClass().getClassLoader().getResource("resources/menu/viewer_relay_codenumber_bg.png");
			ImageIcon codeBgICO = new ImageIcon(codeBg);	
			viewerRelayCodeNumberBgIcon = codeBgICO;


			java.net.URL loading_9URL = this.getClass().getClassLoader().getResource("resources/main/loading_1.png");
			ImageIcon loading_9ImgICO = new ImageIcon(loading_9URL);	
			// loadingIconsAlt reads the same eight files as loadingIcons, but each slot holds its
			// own ImageIcon instance.
			loadingIconsAlt[0] =loading_9ImgICO;

			java.net.URL loading_10URL = this.getClass().getClassLoader().getResource("resources/main/loading_2.png");
			ImageIcon loading_10ImgICO = new ImageIcon(loading_10URL);	
			loadingIconsAlt[1] =loading_10ImgICO;

			java.net.URL loading_11URL = this.getClass().getClassLoader().getResource("resources/main/loading_3.png");
			ImageIcon loading_11ImgICO = new ImageIcon(loading_11URL);	
			loadingIconsAlt[2] = loading_11ImgICO;

			java.net.URL loading_12URL = this.getClass().getClassLoader().getResource("resources/main/loading_4.png");
			ImageIcon loading_12ImgICO = new ImageIcon(loading_12URL);	
			loadingIconsAlt[3] =loading_12ImgICO;

			java.net.URL loading_13URL = this.getClass().getClassLoader().getResource("resources/main/loading_5.png");
			ImageIcon loading_13ImgICO = new ImageIcon(loading_13URL);	
			loadingIconsAlt[4] =loading_13ImgICO;

			java.net.URL loading_14URL = this.getClass().getClassLoader().getResource("resources/main/loading_6.png");
			ImageIcon loading_14ImgICO = new ImageIcon(loading_14URL);	
			loadingIconsAlt[5] =loading_14ImgICO;

			java.net.URL loading_15URL = this.getClass().getClassLoader().getResource("resources/main/loading_7.png");
			ImageIcon loading_15ImgICO = new ImageIcon(loading_15URL);	
			loadingIconsAlt[6] =loading_15ImgICO;

			java.net.URL loading_16URL = this.getClass().getClassLoader().getResource("resources/main/loading_8.png");
			ImageIcon loading_16ImgICO = new ImageIcon(loading_16URL);	
			loadingIconsAlt[7] =loading_16ImgICO;

			java.net.URL companyURL = this.getClass().getClassLoader().getResource("resources/system/company.png");
			ImageIcon companyImgICO = new ImageIcon(companyURL);	
			companyIcon = companyImgICO;

			java.net.URL systemflashURL = this.getClass().getClassLoader().getResource("resources/system/flashIcon.png");
			ImageIcon systemflashIMG = new ImageIcon(systemflashURL);	
			systemFlashIcon = systemflashIMG;

			// The status bar logo file depends on AppState.mode: mode 1 uses the rv_ file and
			// every other mode uses the default file.
			if( AppState.mode == 1){
				java.net.URL statusbarlogoURL = this.getClass().getClassLoader().getResource("resources/system/rv_statusbar_logo.png");
				ImageIcon statusbarlogoIMG = new ImageIcon(statusbarlogoURL);	
				statusBarLogoIcon = statusbarlogoIMG;
			}else{
				java.net.URL statusbarlogoURL = this.getClass().getClassLoader().getResource("resources/system/statusbar_logo.png");
				ImageIcon statusbarlogoIMG = new ImageIcon(statusbarlogoURL);	
				statusBarLogoIcon = statusbarlogoIMG;
			}
						
			java.net.URL statusbarpanelineURL = this.getClass().getClassLoader().getResource("resources/tile/statusbar_paneline.png");
			ImageIcon statusbarpanelineIMG = new ImageIcon(statusbarpanelineURL);	
			statusBarPanelineIcon = statusbarpanelineIMG;

			java.net.URL statusbargripperURL = this.getClass().getClassLoader().getResource("resources/tile/statusbar_gripper.png");
			ImageIcon statusbargripperIMG = new ImageIcon(statusbargripperURL);	
			statusBarGripperIcon = statusbargripperIMG;

			java.net.URL topURL = this.getClass().getClassLoader().getResource("resources/tile/top.png");
			ImageIcon topIMG = new ImageIcon(topURL);	
			topTileIcon = topIMG;

			java.net.URL bottomURL = this.getClass().getClassLoader().getResource("resources/tile/bottom.png");
			ImageIcon bottomIMG = new ImageIcon(bottomURL);	
			bottomTileIcon = bottomIMG;

			java.net.URL leftURL = this.getClass().getClassLoader().getResource("resources/tile/left.png");
			ImageIcon leftIMG = new ImageIcon(leftURL);	
			leftTileIcon = leftIMG;

			java.net.URL rightURL = this.getClass().getClassLoader().getResource("resources/tile/right.png");
			ImageIcon rightIMG = new ImageIcon(rightURL);	
			rightTileIcon = rightIMG;

			java.net.URL topleftcornerURL = this.getClass().getClassLoader().getResource("resources/tile/top_left_corner.png");
			ImageIcon topleftcornerIMG = new ImageIcon(topleftcornerURL);	
			topLeftCornerIcon = topleftcornerIMG;

			java.net.URL toprightcornerURL = this.getClass().getClassLoader().getResource("resources/tile/top_right_corner.png");
			ImageIcon toprightcornerIMG = new ImageIcon(toprightcornerURL);	
			topRightCornerIcon = toprightcornerIMG;

			java.net.URL bottomleftcornerURL = this.getClass().getClassLoader().getResource("resources/tile/bottom_left_corner.png");
			ImageIcon bottomleftcornerIMG = new ImageIcon(bottomleftcornerURL);	
			bottomLeftCornerIcon = bottomleftcornerIMG;

			java.net.URL bottomrightcornerURL = this.getClass().getClassLoader().getResource("resources/tile/bottom_right_corner.png");
			ImageIcon bottomrightcornerIMG = new ImageIcon(bottomrightcornerURL);	
			bottomRightCornerIcon = bottomrightcornerIMG;

			java.net.URL toppwaveURL = this.getClass().getClassLoader().getResource("resources/tile/top_wave.png");
			ImageIcon toppwaveIMG = new ImageIcon(toppwaveURL);	
			topWaveIcon = toppwaveIMG;

			java.net.URL menutopdotURL = this.getClass().getClassLoader().getResource("resources/tile/menu_top_dot.png");
			ImageIcon menutopdotIMG = new ImageIcon(menutopdotURL);	
			menuTopDotIcon= menutopdotIMG;

			java.net.URL menutopbackURL = this.getClass().getClassLoader().getResource("resources/tile/menu_top_back.png");
			ImageIcon menutopbackIMG = new ImageIcon(menutopbackURL);	
			menuTopBackIcon = menutopbackIMG;

			java.net.URL menu2bottomURL = this.getClass().getClassLoader().getResource("resources/login/top1_back.png");
			// The login top images are loaded into local variables only. No field keeps them after
			// this method returns.
			ImageIcon menu2bottomIMG = new ImageIcon(menu2bottomURL);

			java.net.URL menu2dotURL = this.getClass().getClassLoader().getResource("resources/login/top1_left.png");
			ImageIcon menu2dotIMG = new ImageIcon(menu2dotURL);

			java.net.URL menu2backURL = this.getClass().getClassLoader().getResource("resources/login/top1_right.png");
			ImageIcon menu2backIMG = new ImageIcon(menu2backURL);

			java.net.URL menu1bottomURL = this.getClass().getClassLoader().getResource("resources/login/top2_back.png");
			ImageIcon menu1bottomIMG = new ImageIcon(menu1bottomURL);

			java.net.URL menu1dotURL = this.getClass().getClassLoader().getResource("resources/login/top2_left.png");
			ImageIcon menu1dotIMG = new ImageIcon(menu1dotURL);

			java.net.URL menu1backURL = this.getClass().getClassLoader().getResource("resources/login/top2_right.png");
			ImageIcon menu1backIMG = new ImageIcon(menu1backURL);

			java.net.URL menu3bottomURL = this.getClass().getClassLoader().getResource("resources/login/top3_back.png");
			ImageIcon menu3bottomIMG = new ImageIcon(menu3bottomURL);

			java.net.URL menu3dotURL = this.getClass().getClassLoader().getResource("resources/login/top3_left.png");
			ImageIcon menu3dotIMG = new ImageIcon(menu3dotURL);

			java.net.URL menu3backURL = this.getClass().getClassLoader().getResource("resources/login/top3_right.png");
			ImageIcon menu3backIMG = new ImageIcon(menu3backURL);

			java.net.URL insfotextURL = this.getClass().getClassLoader().getResource("resources/login/top4_left.png");
			ImageIcon infotextIMG = new ImageIcon(insfotextURL);

			java.net.URL insproductlogoURL = this.getClass().getClassLoader().getResource("resources/login/top4_right.png");
			ImageIcon insproductlogoIMG = new ImageIcon(insproductlogoURL);

			java.net.URL compresstypeURL = this.getClass().getClassLoader().getResource("resources/setting/configsupport_compresstype_icon.png");
			ImageIcon compresstypeIMG = new ImageIcon(compresstypeURL);	
			compressTypeIcon = compresstypeIMG;

			java.net.URL controltypeURL = this.getClass().getClassLoader().getResource("resources/setting/configsupport_controltype_icon.png"); 
			ImageIcon controltypeIMG = new ImageIcon(controltypeURL);	
			controlTypeIcon = controltypeIMG;

			java.net.URL screencolorURL = this.getClass().getClassLoader().getResource("resources/setting/configsupport_screencolor_icon.png");
			ImageIcon screencolorIMG = new ImageIcon(screencolorURL);	
			screenColorIcon = screencolorIMG;

			java.net.URL qualityURL = this.getClass().getClassLoader().getResource("resources/setting/configsupport_quality_icon.png"); 
			ImageIcon qualityIMG = new ImageIcon(qualityURL);	
			qualityIcon = qualityIMG;

			java.net.URL resolutionURL = this.getClass().getClassLoader().getResource("resources/setting/resolution.png"); 
			ImageIcon resolutionIMG = new ImageIcon(resolutionURL);	
			resolutionIcon = resolutionIMG;

			java.net.URL fourcolorURL = this.getClass().getClassLoader().getResource("resources/setting/4color.png"); 
			ImageIcon fourcolorIMG = new ImageIcon(fourcolorURL);	
			fourColorIcon = fourcolorIMG;

			java.net.URL sixteenbitURL = this.getClass().getClassLoader().getResource("resources/setting/16bit.png"); 
			ImageIcon sixteenbitIMG = new ImageIcon(sixteenbitURL);	
			sixteenBitIcon = sixteenbitIMG;

			java.net.URL twentyfourbitURL = this.getClass().getClassLoader().getResource("resources/setting/24bit.png"); 
			ImageIcon twentyfourbitIMG = new ImageIcon(twentyfourbitURL);	
			twentyFourBitIcon = twentyfourbitIMG;

			java.net.URL twofiftysixcolorURL = this.getClass().getClassLoader().getResource("resources/setting/256color.png"); 
			ImageIcon twofiftysixcolorIMG = new ImageIcon(twofiftysixcolorURL);	
			twoFiftySixColorIcon = twofiftysixcolorIMG;

			java.net.URL truecolorURL = this.getClass().getClassLoader().getResource("resources/setting/truecolor.png"); 
			ImageIcon truecolorIMG = new ImageIcon(truecolorURL);	
			trueColorIcon = truecolorIMG;

			java.net.URL thumbURL = this.getClass().getClassLoader().getResource("resources/setting/thumb.png"); 
			ImageIcon thumbIMG = new ImageIcon(thumbURL);	
			thumbIcon = thumbIMG;
			// 단계 슬라이더 트랙
			sliderTrackIcon = new ImageIcon(this.getClass().getClassLoader().getResource("resources/setting/slider_track.png"));

			//clipboard 경로 설정
			java.net.URL clipboardURL = this.getClass().getClassLoader().getResource("resources/clipboard/clipboard_icon.png");
			ImageIcon clipboardIMG = new ImageIcon(clipboardURL);	
			clipboardIcon = clipboardIMG;

			java.net.URL clipBoardTextURL = this.getClass().getClassLoader().getResource("resources/clipboard/clipBoard_text.png"); 
			ImageIcon clipBoardTextIMG = new ImageIcon(clipBoardTextURL);	
			clipBoardTextIcon = clipBoardTextIMG;

			java.net.URL clipBoardImageURL = this.getClass().getClassLoader().getResource("resources/clipboard/clipBoard_image.png"); 
			ImageIcon clipBoardImageIMG = new ImageIcon(clipBoardImageURL);	
			clipBoardImageIcon = clipBoardImageIMG;

			//lock
			java.net.URL lockInfoURL = this.getClass().getClassLoader().getResource("resources/main/lockinfo.png");
			ImageIcon lockInfoIMG = new ImageIcon(lockInfoURL);	
			lockInfoIcon = lockInfoIMG;

			java.net.URL infoURL = this.getClass().getClassLoader().getResource("resources/popup/info.gif"); 
			ImageIcon infoIMG = new ImageIcon(infoURL);	
			infoIcon = infoIMG;


			//toolbar cursor
			java.net.URL grapCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/grap.png");
			ImageIcon grapCursorIMG = new ImageIcon(grapCursorURL);	
			grapCursorIcon = grapCursorIMG;

			java.net.URL remoteCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/remote.png");
			ImageIcon remoteCursorIMG = new ImageIcon(remoteCursorURL);	
			remoteCursorIcon = remoteCursorIMG;

			java.net.URL remoteMonoCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/remote_mono.png");
			ImageIcon remoteMonoCursorIMG = new ImageIcon(remoteMonoCursorURL);	
			remoteMonoCursorIcon = remoteMonoCursorIMG;

			java.net.URL ellipseCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/ellipse.png");
			ImageIcon ellipseCursorIMG = new ImageIcon(ellipseCursorURL);	
			ellipseCursorIcon = ellipseCursorIMG;

			java.net.URL freelineCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/freeline.png");
			ImageIcon freelineCursorIMG = new ImageIcon(freelineCursorURL);	
			freelineCursorIcon = freelineCursorIMG;

			java.net.URL lineCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/line.png");
			ImageIcon lineCursorIMG = new ImageIcon(lineCursorURL);	
			lineCursorIcon = lineCursorIMG;

			java.net.URL rectangleCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/rectangle.png");
			ImageIcon rectangleCursorIMG = new ImageIcon(rectangleCursorURL);	
			rectangleCursorIcon = rectangleCursorIMG;

			java.net.URL engRawLowerCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/eng_raw_lower.png");
			ImageIcon engRawLowerCursorIMG = new ImageIcon(engRawLowerCursorURL);	
			engRawLowerCursorIcon = engRawLowerCursorIMG;

			java.net.URL engRawUpperCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/eng_raw_upper.png");
			ImageIcon engRawUpperCursorIMG = new ImageIcon(engRawUpperCursorURL);	
			engRawUpperCursorIcon = engRawUpperCursorIMG;

			java.net.URL engHalfLowerCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/eng_half_lower.png");
			ImageIcon engHalfLowerCursorIMG = new ImageIcon(engHalfLowerCursorURL);	
			engHalfLowerCursorIcon = engHalfLowerCursorIMG;

			java.net.URL engHalfUpperCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/eng_half_upper.png");
			ImageIcon engHalfUpperCursorIMG = new ImageIcon(engHalfUpperCursorURL);	
			engHalfUpperCursorIcon = engHalfUpperCursorIMG;

			java.net.URL engFullLowerCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/eng_full_lower.png");
			ImageIcon engFullLowerCursorIMG = new ImageIcon(engFullLowerCursorURL);	
			engFullLowerCursorIcon = engFullLowerCursorIMG;

			java.net.URL engFullUpperCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/eng_full_upper.png");
			ImageIcon engFullUpperCursorIMG = new ImageIcon(engFullUpperCursorURL);	
			engFullUpperCursorIcon = engFullUpperCursorIMG;

			java.net.URL japHiraCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/jap_hira.png");
			ImageIcon japHiraCursorIMG = new ImageIcon(japHiraCursorURL);	
			japHiraCursorIcon = japHiraCursorIMG;

			java.net.URL japKataCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/jap_kata.png");
			ImageIcon japKataCursorIMG = new ImageIcon(japKataCursorURL);	
			japKataCursorIcon = japKataCursorIMG;

			java.net.URL japKataHalfCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/jap_kata_half.png");
			ImageIcon japKataHalfCursorIMG = new ImageIcon(japKataHalfCursorURL);	
			japKataHalfCursorIcon = japKataHalfCursorIMG;

			java.net.URL korCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/kor.png");
			ImageIcon korCursorIMG = new ImageIcon(korCursorURL);	
			korCursorIcon = korCursorIMG;

			java.net.URL engRawLowerMonoCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/eng_raw_lower_mono.png");
			ImageIcon engRawLowerMonoCursorIMG = new ImageIcon(engRawLowerMonoCursorURL);	
			engRawLowerMonoCursorIcon = engRawLowerMonoCursorIMG;

			java.net.URL engRawUpperMonoCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/eng_raw_upper_mono.png");
			ImageIcon engRawUpperMonoCursorIMG = new ImageIcon(engRawUpperMonoCursorURL);	
			engRawUpperMonoCursorIcon  = engRawUpperMonoCursorIMG;

			java.net.URL engHalfLowerMonoCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/eng_half_lower_mono.png");
			ImageIcon engHalfLowerMonoCursorIMG = new ImageIcon(engHalfLowerMonoCursorURL);	
			engHalfLowerMonoCursorIcon = engHalfLowerMonoCursorIMG;

			java.net.URL engHalfUpperMonoCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/eng_half_upper_mono.png");
			ImageIcon engHalfUpperMonoCursorIMG = new ImageIcon(engHalfUpperMonoCursorURL);	
			engHalfUpperMonoCursorIcon = engHalfUpperMonoCursorIMG;

			java.net.URL engFullLowerMonoCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/eng_full_lower_mono.png");
			ImageIcon engFullLowerMonoCursorIMG = new ImageIcon(engFullLowerMonoCursorURL);	
			engFullLowerMonoCursorIcon = engFullLowerMonoCursorIMG;

			java.net.URL engFullUpperMonoCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/eng_full_upper_mono.png");
			ImageIcon engFullUpperMonoCursorIMG = new ImageIcon(engFullUpperMonoCursorURL);	
			engFullUpperMonoCursorIcon = engFullUpperMonoCursorIMG;

			java.net.URL japHiraMonoCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/jap_hira_mono.png");
			ImageIcon japHiraMonoCursorIMG = new ImageIcon(japHiraMonoCursorURL);	
			japHiraMonoCursorIcon = japHiraMonoCursorIMG;

			java.net.URL japKataMonoCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/jap_kata_mono.png");
			ImageIcon japKataMonoCursorIMG = new ImageIcon(japKataMonoCursorURL);	
			japKataMonoCursorIcon = japKataMonoCursorIMG;

			java.net.URL japKataHalfMonoCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/jap_kata_half_mono.png");
			ImageIcon japKataHalfMonoCursorIMG = new ImageIcon(japKataHalfMonoCursorURL);	
			japKataHalfMonoCursorIcon = japKataHalfMonoCursorIMG;

			java.net.URL korMonoCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/kor_mono.png");
			ImageIcon korMonoCursorIMG = new ImageIcon(korMonoCursorURL);	
			korMonoCursorIcon = korMonoCursorIMG;

			// systemFlashIconAlt loads the same flashIcon.png as systemFlashIcon, as a separate
			// ImageIcon instance.
			java.net.URL systemflashURLalt = this.getClass().getClassLoader().getResource("resources/system/flashIcon.png");
			ImageIcon systemflashIMGalt = new ImageIcon(systemflashURLalt);	
			systemFlashIconAlt = systemflashIMGalt;
	
		}
	
	}

	/**
	 * applet 여부와 관계없이 아이콘 리소스 로딩
	 */
	private void loadIconsWithoutCheck() {
			// 마우스키보드
			mousekbDefault = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/mousekb_default.png"));
			mousekbOver = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/mousekb_over.png"));
			mousekbClick = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/mousekb_click.png"));
			mousekbDisable = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/mousekb_disable.png"));

			mousekbDefaultJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/mousekb_default_jp.png"));
			mousekbOverJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/mousekb_over_jp.png"));
			mousekbClickJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/mousekb_click_jp.png"));
			mousekbDisableJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/mousekb_disable_jp.png"));

			// 그리기
			drawDefault = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/draw_default.png"));
			drawOver = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/draw_over.png"));
			drawClick = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/draw_click.png"));
			drawDisable = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/draw_disable.png"));

			drawDefaultJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/draw_default_jp.png"));
			drawOverJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/draw_over_jp.png"));
			drawClickJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/draw_click_jp.png"));
			drawDisableJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/draw_disable_jp.png"));

			// 화면조작
			screenDefault = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/screen_default.png"));
			screenOver = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/screen_over.png"));
			screenClick = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/screen_click.png"));
			screenDisable = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/screen_disable.png"));

			screenDefaultJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/screen_default_jp.png"));
			screenOverJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/screen_over_jp.png"));
			screenClickJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/screen_click_jp.png"));
			screenDisableJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/screen_disable_jp.png"));

			// 부가기능
			toolDefault = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/tool_default.png"));
			toolOver = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/tool_over.png"));
			toolClick = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/tool_click.png"));
			toolDisable = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/tool_disable.png"));

			toolDefaultJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/tool_default_jp.png"));
			toolOverJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/tool_over_jp.png"));
			toolClickJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/tool_click_jp.png"));
			toolDisableJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/tool_disable_jp.png"));


			// 기능추가
			additionDefault = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/addition_default.png"));
			additionOver = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/addition_over.png"));
			additionClick = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/addition_click.png"));
			additionDisable = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/addition_disable.png"));

			additionDefaultJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/addition_default_jp.png"));
			additionOverJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/addition_over_jp.png"));
			additionClickJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/addition_click_jp.png"));
			additionDisableJp = new ImageIcon(this.getClass().getClassLoader().getResource("resources/menu/addition_disable_jp.png"));

			// 환경설정
			java.net.URL settingURL = this.getClass().getClassLoader().getResource("resources/menu/setting.png");
			ImageIcon settingImgICO = new ImageIcon(settingURL);	
			settingIcons = new ImageIcon[4];
			splitIconSheet( settingImgICO.getImage(), settingIcons);

			// 외부폴더열기
			java.net.URL folderopenURL = this.getClass().getClassLoader().getResource("resources/menu/folderopen.png");
			ImageIcon folderopenImgICO = new ImageIcon(folderopenURL);
			folderOpenIcons = new ImageIcon[4];
			splitIconSheet( folderopenImgICO.getImage(), folderOpenIcons);

			// 보고서 작성
			java.net.URL reportURL = this.getClass().getClassLoader().getResource("resources/menu/write_report.png");
			ImageIcon reportImgICO = new ImageIcon(reportURL);
			writeReportIcons = new ImageIcon[4];
			splitIconSheet( reportImgICO.getImage(), writeReportIcons);

			// 수신된 파일 열기
			java.net.URL openRFileURL = this.getClass().getClassLoader().getResource("resources/menu/OpenRecievedfile.png");
			ImageIcon openRFileImgICO = new ImageIcon(openRFileURL);
			receivedFileIcons = new ImageIcon[4];
			splitIconSheet( openRFileImgICO.getImage(), receivedFileIcons);

			// 세션공유
			java.net.URL sessionShareURL = this.getClass().getClassLoader().getResource("resources/menu/session_share.png");
			ImageIcon sessionShareImgICO = new ImageIcon(sessionShareURL);
			sessionShareIcons = new ImageIcon[4];
			splitIconSheet( sessionShareImgICO.getImage(), sessionShareIcons);

			// 컨트롤 입력 잠금/해제
			java.net.URL lockURL = this.getClass().getClassLoader().getResource("resources/menu/lock.png");
			ImageIcon lockImgICO = new ImageIcon(lockURL);
			lockIcons = new ImageIcon[4];
			splitIconSheet( lockImgICO.getImage(), lockIcons);

			// 원격 녹화
			java.net.URL callPlayerURL = this.getClass().getClassLoader().getResource("resources/menu/remotecall_player.png");
			ImageIcon callPlayerICO = new ImageIcon(callPlayerURL);
			remoteCallPlayerIcons = new ImageIcon[4];
			splitIconSheet( callPlayerICO.getImage(), remoteCallPlayerIcons);

			// 원격재부팅
			java.net.URL rebootingURL = this.getClass().getClassLoader().getResource("resources/menu/remote_rebooting.png");
			ImageIcon rebootingICO = new ImageIcon(rebootingURL);
			remoteRebootingIcons = new ImageIcon[4];
			splitIconSheet(rebootingICO.getImage(), remoteRebootingIcons);

			// 원격안전모드 재부팅
			java.net.URL safeRebootingURL = this.getClass().getClassLoader().getResource("resources/menu/remote_rebooting_safety.png");
			ImageIcon rebootingsafeICO = new ImageIcon(safeRebootingURL);
			remoteRebootingSafetyIcons = new ImageIcon[4];
			splitIconSheet(rebootingsafeICO.getImage(), remoteRebootingSafetyIcons);

			// 마우스/키보드 제어
			java.net.URL mouseKeyboardURL = this.getClass().getClassLoader().getResource("resources/menu/mouse_keyboard.png");
			ImageIcon mouseKeyboardImgICO = new ImageIcon(mouseKeyboardURL);
			mouseKeyboardIcons = new ImageIcon[4];
			splitIconSheet( mouseKeyboardImgICO.getImage(), mouseKeyboardIcons);

			// 로컬 마우스/키보드 제어 (키보드 마우스 사용)
			java.net.URL keyboardmouseURL = this.getClass().getClassLoader().getResource("resources/menu/KeyboardMouse_use_Icons.png");
			ImageIcon keyboardmouseImgICO = new ImageIcon(keyboardmouseURL);
			keyboardMouseUseIcons = new ImageIcon[4];
			splitIconSheet( keyboardmouseImgICO.getImage(), keyboardMouseUseIcons);

			// mouse_trace
			java.net.URL mouseTraceURL = this.getClass().getClassLoader().getResource("resources/menu/mouse_trace.png");
			ImageIcon mouseTraceImgICO = new ImageIcon(mouseTraceURL);
			mouseTraceIcons = new ImageIcon[4];
			splitIconSheet( mouseTraceImgICO.getImage(), mouseTraceIcons);

			// 레이저마우스 화살표
			java.net.URL lazerArrImgURL = this.getClass().getClassLoader().getResource("resources/menu/lazermouse_arrow.png");
			ImageIcon lazerArrImgICO = new ImageIcon(lazerArrImgURL);
			laserMouseArrowIcons = new ImageIcon[4];
			splitIconSheet( lazerArrImgICO.getImage(), laserMouseArrowIcons);

			// 화살표 그리기
			java.net.URL arrPainterURL = this.getClass().getClassLoader().getResource("resources/menu/arrow_painter.png");
			ImageIcon arrPainterICO = new ImageIcon(arrPainterURL);
			arrowPainterIcons = new ImageIcon[4];
			splitIconSheet(arrPainterICO.getImage(), arrowPainterIcons);

			// Ctrl + Alt + Del
			java.net.URL ctrlaltdelImgURL = this.getClass().getClassLoader().getResource("resources/menu/ctrlaltdel.png");
			ImageIcon ctrlaltdelImgICO = new ImageIcon(ctrlaltdelImgURL);
			ctrlAltDelIcons = new ImageIcon[4];
			splitIconSheet( ctrlaltdelImgICO.getImage(), ctrlAltDelIcons);

			// 항상항상 위
			java.net.URL alwaystopImgURL = this.getClass().getClassLoader().getResource("resources/menu/alwaystop.png");
			ImageIcon alwaystopImgICO = new ImageIcon(alwaystopImgURL);
			alwaysTopIcons = new ImageIcon[4];
			splitIconSheet( alwaystopImgICO.getImage(), alwaysTopIcons);

			//all erase
			java.net.URL alleraseImgURL = this.getClass().getClassLoader().getResource("resources/menu/allerase.png");
			ImageIcon alleraseImgICO = new ImageIcon(alleraseImgURL);
			allEraseIcons = new ImageIcon[4];
			splitIconSheet( alleraseImgICO.getImage(), allEraseIcons);

			//langchange
			java.net.URL langchangeImgURL = this.getClass().getClassLoader().getResource("resources/menu/langchange.png");
			ImageIcon langchangeImgICO = new ImageIcon(langchangeImgURL);
			langChangeIcons = new ImageIcon[4];
			splitIconSheet( langchangeImgICO.getImage(), langChangeIcons);

			// 서브메뉴 의 펜그리기
			java.net.URL painterImgURL = this.getClass().getClassLoader().getResource("resources/menu/painer.png");
			ImageIcon painterImgICO = new ImageIcon(painterImgURL);
			painterIcons = new ImageIcon[4];
			splitIconSheet( painterImgICO.getImage(), painterIcons);

			// 서브메뉴 의 사각형그리기
			java.net.URL rectPainterImgURL = this.getClass().getClassLoader().getResource("resources/menu/rect_painter.png");
			ImageIcon rectPainterImgICO = new ImageIcon(rectPainterImgURL);
			rectPainterIcons = new ImageIcon[4];
			splitIconSheet( rectPainterImgICO.getImage(), rectPainterIcons);

			// 서브메뉴 의 원그리기
			java.net.URL cirPainterImgURL = this.getClass().getClassLoader().getResource("resources/menu/circle_painter.png");
			ImageIcon cirPainterImgICO = new ImageIcon(cirPainterImgURL);
			circlePainterIcons = new ImageIcon[4];
			splitIconSheet( cirPainterImgICO.getImage(), circlePainterIcons);

			// 서브메뉴 의 선그리기
			java.net.URL linePainterImgURL = this.getClass().getClassLoader().getResource("resources/menu/line_painter.png");
			ImageIcon linePainterImgICO = new ImageIcon(linePainterImgURL);
			linePainterIcons = new ImageIcon[4];
			splitIconSheet( linePainterImgICO.getImage(), linePainterIcons);

			// 서브메뉴 의 화살표그리기
			java.net.URL arrPainterImgURL = this.getClass().getClassLoader().getResource("resources/menu/arrow_painter.png");
			ImageIcon arrPainterImgICO = new ImageIcon(arrPainterImgURL);
			arrowPainterIcons2 = new ImageIcon[4];
			splitIconSheet(arrPainterImgICO.getImage(), arrowPainterIcons2);

			// 서브메뉴 의 도형그리기
			java.net.URL shPainterImgURL = this.getClass().getClassLoader().getResource("resources/menu/shape_painter.png");
			ImageIcon shPainterImgICO = new ImageIcon(shPainterImgURL);
			shapePainterIcons = new ImageIcon[4];
			splitIconSheet( shPainterImgICO.getImage(), shapePainterIcons);

			// 서브메뉴 의 십자가그리기
			java.net.URL crsPainterImgURL = this.getClass().getClassLoader().getResource("resources/menu/cross_painter.png");
			ImageIcon crsPainterImgICO = new ImageIcon(crsPainterImgURL);
			crossPainterIcons = new ImageIcon[4];
			splitIconSheet( crsPainterImgICO.getImage(), crossPainterIcons);

			// 서브메뉴 의 선색상 셋팅
			java.net.URL linesetImgURL = this.getClass().getClassLoader().getResource("resources/menu/line_color.png");
			ImageIcon linesetImgICO = new ImageIcon(linesetImgURL);
			lineColorIcons = new ImageIcon[4];
			splitIconSheet( linesetImgICO.getImage(), lineColorIcons);

			// 서브메뉴 의 선굵기 셋팅
			java.net.URL linesetwidthImgURL = this.getClass().getClassLoader().getResource("resources/menu/line_thick.png");
			ImageIcon linesetwidthImgICO = new ImageIcon(linesetwidthImgURL);
			lineThickIcons = new ImageIcon[4];
			splitIconSheet( linesetwidthImgICO.getImage(), lineThickIcons);

			// 서브메뉴 의 실행 > 화면조작 > 화면공유
			java.net.URL shareImgURL = this.getClass().getClassLoader().getResource("resources/menu/screen_share.png");
			ImageIcon shareImgICO = new ImageIcon(shareImgURL);
			screenShareIcons = new ImageIcon[4];
			splitIconSheet( shareImgICO.getImage(), screenShareIcons);

			// 서브메뉴 의 실행 > 화면조작 > 화면비율조정
			java.net.URL ratioImgURL = this.getClass().getClassLoader().getResource("resources/menu/screen_ratio.png");
			ImageIcon ratioImgICO = new ImageIcon(ratioImgURL);
			screenRatioIcons = new ImageIcon[4];
			splitIconSheet( ratioImgICO.getImage(), screenRatioIcons);

			// 서브메뉴 의 실행 > 화면조작 > 세션화질설정
			java.net.URL ssImgURL = this.getClass().getClassLoader().getResource("resources/menu/screen_setting.png");
			ImageIcon ssImgICO = new ImageIcon(ssImgURL);
			screenSettingIcons = new ImageIcon[4];
			splitIconSheet( ssImgICO.getImage(), screenSettingIcons);

			// 서브메뉴 의 실행 > 화면조작 > 다중모니터 선택
			java.net.URL mmImgURL = this.getClass().getClassLoader().getResource("resources/menu/multimonitor.png");
			ImageIcon mmImgICO = new ImageIcon(mmImgURL);
			multiMonitorIcons = new ImageIcon[4];
			splitIconSheet( mmImgICO.getImage(), multiMonitorIcons);

			// 서브메뉴 의 실행 > 화면조작 > 화면네비게이터
			java.net.URL naviImgURL = this.getClass().getClassLoader().getResource("resources/menu/screen_navigator.png");
			ImageIcon naviImgICO = new ImageIcon(naviImgURL);
			screenNavigatorIcons = new ImageIcon[4];
			splitIconSheet( naviImgICO.getImage(), screenNavigatorIcons);

			// 서브메뉴 의 실행 > 화면조작 > 사용자 지정비율
			java.net.URL userImgURL = this.getClass().getClassLoader().getResource("resources/menu/screen_userratio.png");
			ImageIcon userImgICO = new ImageIcon(userImgURL);
			screenUserRatioIcons = new ImageIcon[4];
			splitIconSheet( userImgICO.getImage(), screenUserRatioIcons);

			// 서브메뉴 의 실행 > 화면조작 > 자동 비율설정
			java.net.URL autoImgURL = this.getClass().getClassLoader().getResource("resources/menu/screen_autoratio.png");
			ImageIcon autoImgICO = new ImageIcon(autoImgURL);
			screenAutoRatioIcons = new ImageIcon[4];
			splitIconSheet( autoImgICO.getImage(), screenAutoRatioIcons);

			// 서브메뉴 의 실행 > 화면조작 > 실제크기 비율
			java.net.URL realImgURL = this.getClass().getClassLoader().getResource("resources/menu/screen_realratio.png");
			ImageIcon realImgICO = new ImageIcon(realImgURL);
			screenRealRatioIcons = new ImageIcon[4];
			splitIconSheet( realImgICO.getImage(), screenRealRatioIcons);

			// 서브메뉴 의 실행 > 화면조작 > 화면 전체 키보드/마우스 잠금
			java.net.URL fullImgURL = this.getClass().getClassLoader().getResource("resources/menu/screen_full.png");
			ImageIcon fullImgICO = new ImageIcon(fullImgURL);
			screenFullIcons = new ImageIcon[4];
			splitIconSheet( fullImgICO.getImage(), screenFullIcons);

			// 서브메뉴 의 화면조작 -> 원격화면 전체잠금
			if( AppState.mode == 1){
				java.net.URL rmtlockImgURL = this.getClass().getClassLoader().getResource("resources/menu/screen_rmtlock.png");
				ImageIcon rmtlockImgICO = new ImageIcon(rmtlockImgURL);
				screenRemoteLockIcons = new ImageIcon[4];				
				splitIconSheet( rmtlockImgICO.getImage(), screenRemoteLockIcons);
			}
	
			// 서브메뉴 의 URL보안 접속
			java.net.URL urlImgURL = this.getClass().getClassLoader().getResource("resources/menu/url.png");
			ImageIcon urlImgICO = new ImageIcon(urlImgURL);
			urlIcons = new ImageIcon[4];
			splitIconSheet( urlImgICO.getImage(), urlIcons);

			// 서브메뉴 의 화면캡쳐
			java.net.URL captureImgURL = this.getClass().getClassLoader().getResource("resources/menu/capture.png");
			ImageIcon captureImgICO = new ImageIcon(captureImgURL);
			captureIcons = new ImageIcon[4];
			splitIconSheet( captureImgICO.getImage(), captureIcons);

			// 서브메뉴 의 파일다운로드
			java.net.URL filedownImgURL = this.getClass().getClassLoader().getResource("resources/menu/file_download.png");
			ImageIcon filedownImgICO = new ImageIcon(filedownImgURL);
			fileDownloadIcons = new ImageIcon[4];
			splitIconSheet( filedownImgICO.getImage(), fileDownloadIcons);

			// 서브메뉴 의 파일전송
			java.net.URL filesendImgURL = this.getClass().getClassLoader().getResource("resources/menu/file_send.png");
			ImageIcon filesendImgICO = new ImageIcon(filesendImgURL);
			fileSendIcons = new ImageIcon[4];
			splitIconSheet( filesendImgICO.getImage(), fileSendIcons);

			// 서브메뉴 의 파일보내기
			java.net.URL sendfileImgURL = this.getClass().getClassLoader().getResource("resources/file/sendfile.png");
			ImageIcon sendfileImgICO = new ImageIcon(sendfileImgURL);
			sendFileIcons = new ImageIcon[4];
			splitIconSheet( sendfileImgICO.getImage(), sendFileIcons);

			// 서브메뉴 의 클립보드
			java.net.URL clipImgURL = this.getClass().getClassLoader().getResource("resources/menu/clip.png");
			ImageIcon clipImgICO = new ImageIcon(clipImgURL);
			clipIcons = new ImageIcon[4];
			splitIconSheet( clipImgICO.getImage(), clipIcons);

			// 서브메뉴 의 에이젼트 접속
			java.net.URL agentImgURL = this.getClass().getClassLoader().getResource("resources/menu/agent.png");
			ImageIcon agentImgICO = new ImageIcon(agentImgURL);
			agentIcons = new ImageIcon[4];
			splitIconSheet( agentImgICO.getImage(), agentIcons);

			// 서브메뉴 の 부가기능 -> 화이트보드
			java.net.URL whiteImgURL = this.getClass().getClassLoader().getResource("resources/menu/whiteboard.png");
			ImageIcon whiteImgICO = new ImageIcon(whiteImgURL);
			whiteboardIcons = new ImageIcon[4];
			splitIconSheet(whiteImgICO.getImage(), whiteboardIcons);

			// 서브메뉴 の 부가기능 -> 채팅
			java.net.URL chatImgURL = this.getClass().getClassLoader().getResource("resources/menu/chatting.png");
			ImageIcon chatImgICO = new ImageIcon(chatImgURL);
			chattingIcons = new ImageIcon[4];
			splitIconSheet(chatImgICO.getImage(), chattingIcons);

			// 서브메뉴 の 부가기능 -> 녹화켑쳐 시작
			java.net.URL recordstartImgURL = this.getClass().getClassLoader().getResource("resources/menu/recordstart.png");
			ImageIcon recordstartImgICO = new ImageIcon(recordstartImgURL);
			recordStartIcons = new ImageIcon[4];
			splitIconSheet(recordstartImgICO.getImage(), recordStartIcons);

			// 서브메뉴 の 부가기능 -> 녹화켑쳐 종료
			java.net.URL recordstopImgURL = this.getClass().getClassLoader().getResource("resources/menu/recordstop.png");
			ImageIcon recordstopImgICO = new ImageIcon(recordstopImgURL);
			recordStopIcons = new ImageIcon[4];
			splitIconSheet(recordstopImgICO.getImage(), recordStopIcons);

			// 서브메뉴 の 부가기능 -> 음성보내기
			java.net.URL soundImgURL = this.getClass().getClassLoader().getResource("resources/menu/listen.png");
			ImageIcon soundImgICO = new ImageIcon(soundImgURL);
			listenIcons = new ImageIcon[4];
			splitIconSheet(soundImgICO.getImage(), listenIcons);

			// 서브메뉴 の 부가기능 -> 간편도구
			java.net.URL edImgURL = this.getClass().getClassLoader().getResource("resources/menu/tool.png");
			ImageIcon edImgICO = new ImageIcon(edImgURL);
			toolIcons = new ImageIcon[4];
			splitIconSheet(edImgICO.getImage(), toolIcons);

			// 서브메뉴 の 기능추가 -> 즐겨찾기
			java.net.URL darImgURL = this.getClass().getClassLoader().getResource("resources/menu/favoriate.png");
			ImageIcon darImgICO = new ImageIcon(darImgURL);
			favoriteIcons = new ImageIcon[4];
			splitIconSheet(darImgICO.getImage(), favoriteIcons);

			// 서브메뉴 の 기능추가 -> 시스템 정보
			java.net.URL sdImgURL = this.getClass().getClassLoader().getResource("resources/menu/systeminfo.png");
			ImageIcon sdImgICO = new ImageIcon(sdImgURL);
			systemInfoIcons = new ImageIcon[4];
			splitIconSheet(sdImgICO.getImage(), systemInfoIcons);

			// 서브메뉴 の 기능추가 -> 프로세스
			java.net.URL darourUrl = this.getClass().getClassLoader().getResource("resources/menu/process.png");
			ImageIcon DarFaImgICO = new ImageIcon(darourUrl);
			processIcons = new ImageIcon[4];
			splitIconSheet(DarFaImgICO.getImage(), processIcons);

			// 서브메뉴 の 기능추가 -> 추가 도구
			java.net.URL factorUrl = this.getClass().getClassLoader().getResource("resources/menu/additionaltool.png");
			ImageIcon fcImgICO = new ImageIcon(factorUrl);
			additionalToolIcons = new ImageIcon[4];
			splitIconSheet(fcImgICO.getImage(), additionalToolIcons);

			// 닫기 시스템 버튼 아이콘
			java.net.URL closeSystemUrl = this.getClass().getClassLoader().getResource("resources/system/close_system_btn.png");
			ImageIcon closeSystemsImgICO = new ImageIcon(closeSystemUrl);
			closeSystemButtonIcons = new ImageIcon[3];
			splitSmallIconSheet(closeSystemsImgICO.getImage(), closeSystemButtonIcons);

			// 최대화 시스템 버튼 아이콘
			java.net.URL maxSystemUrl = this.getClass().getClassLoader().getResource("resources/system/max_system_btn.png");
			ImageIcon maxSystemsImgICO = new ImageIcon(maxSystemUrl);
			maxSystemButtonIcons = new ImageIcon[3];
			splitSmallIconSheet(maxSystemsImgICO.getImage(), maxSystemButtonIcons);

			// 일반화 시스템 버튼 아이콘
			java.net.URL normalSystemsUrl = this.getClass().getClassLoader().getResource("resources/system/normal_system_btn.png");
			ImageIcon normalSystemsImgICO = new ImageIcon(normalSystemsUrl);
			normalSystemButtonIcons = new ImageIcon[3];
			splitSmallIconSheet(normalSystemsImgICO.getImage(), normalSystemButtonIcons);

			// 최소화 시스템 버튼 아이콘
			java.net.URL miniSystemsUrl = this.getClass().getClassLoader().getResource("resources/system/mini_system_btn.png");
			ImageIcon miniSystemsImgICO = new ImageIcon(miniSystemsUrl);
			miniSystemButtonIcons = new ImageIcon[3];
			splitSmallIconSheet(miniSystemsImgICO.getImage(), miniSystemButtonIcons);

			// 내비게이터 아이콘
			java.net.URL navigatorsUrl = this.getClass().getClassLoader().getResource("resources/system/navigator.png");
			ImageIcon navigatorsImgICO = new ImageIcon(navigatorsUrl);
			navigatorIcons = new ImageIcon[3];
			splitSmallIconSheet(navigatorsImgICO.getImage(), navigatorIcons);

			//연결 중 이미지 아이콘 
			java.net.URL connecting_1URL = this.getClass().getClassLoader().getResource("resources/main/connecting_1.png");
			ImageIcon connecting_1ImgICO = new ImageIcon(connecting_1URL);	
			connectingIcons[0] =connecting_1ImgICO;

			java.net.URL connecting_2URL = this.getClass().getClassLoader().getResource("resources/main/connecting_2.png");
			ImageIcon connecting_2ImgICO = new ImageIcon(connecting_2URL);	
			connectingIcons[1] =connecting_2ImgICO;

			java.net.URL connecting_3URL = this.getClass().getClassLoader().getResource("resources/main/connecting_3.png");
			ImageIcon connecting_3ImgICO = new ImageIcon(connecting_3URL);	
			connectingIcons[2] =connecting_3ImgICO;

			java.net.URL connecting_4URL = this.getClass().getClassLoader().getResource("resources/main/connecting_4.png");
			ImageIcon connecting_4ImgICO = new ImageIcon(connecting_4URL);	
			connectingIcons[3] =connecting_4ImgICO;

			java.net.URL connecting_5URL = this.getClass().getClassLoader().getResource("resources/main/connecting_5.png");
			ImageIcon connecting_5ImgICO = new ImageIcon(connecting_5URL);	
			connectingIcons[4] =connecting_5ImgICO;

			java.net.URL connecting_6URL = this.getClass().getClassLoader().getResource("resources/main/connecting_6.png");
			ImageIcon connecting_6ImgICO = new ImageIcon(connecting_6URL);	
			connectingIcons[5] =connecting_6ImgICO;

			java.net.URL connecting_7URL = this.getClass().getClassLoader().getResource("resources/main/connecting_7.png");
			ImageIcon connecting_7ImgICO = new ImageIcon(connecting_7URL);	
			connectingIcons[6] =connecting_7ImgICO;

			java.net.URL connecting_8URL = this.getClass().getClassLoader().getResource("resources/main/connecting_8.png");
			ImageIcon connecting_8ImgICO = new ImageIcon(connecting_8URL);	
			connectingIcons[7] =connecting_8ImgICO;

			// The animation mirrors here as well: indices 8 to 14 reuse frames 7 down to 1.
			java.net.URL connecting_9URL = this.getClass().getClassLoader().getResource("resources/main/connecting_7.png");
			ImageIcon connecting_9ImgICO = new ImageIcon(connecting_9URL);	
			connectingIcons[8] =connecting_9ImgICO;

			java.net.URL connecting_10URL = this.getClass().getClassLoader().getResource("resources/main/connecting_6.png");
			ImageIcon connecting_10ImgICO = new ImageIcon(connecting_10URL);	
			connectingIcons[9] =connecting_10ImgICO;

			java.net.URL connecting_11URL = this.getClass().getClassLoader().getResource("resources/main/connecting_5.png");
			ImageIcon connecting_11ImgICO = new ImageIcon(connecting_11URL);	
			connectingIcons[10] =connecting_11ImgICO;

			java.net.URL connecting_12URL = this.getClass().getClassLoader().getResource("resources/main/connecting_4.png");
			ImageIcon connecting_12ImgICO = new ImageIcon(connecting_12URL);	
			connectingIcons[11] =connecting_12ImgICO;

			java.net.URL connecting_13URL = this.getClass().getClassLoader().getResource("resources/main/connecting_3.png");
			ImageIcon connecting_13ImgICO = new ImageIcon(connecting_13URL);	
			connectingIcons[12] =connecting_13ImgICO;

			java.net.URL connecting_14URL = this.getClass().getClassLoader().getResource("resources/main/connecting_2.png");
			ImageIcon connecting_14ImgICO = new ImageIcon(connecting_14URL);	
			connectingIcons[13] =connecting_14ImgICO;

			java.net.URL connecting_15URL = this.getClass().getClassLoader().getResource("resources/main/connecting_1.png");
			ImageIcon connecting_15ImgICO = new ImageIcon(connecting_15URL);	
			connectingIcons[14] =connecting_15ImgICO;

			// 로딩 중 이미지 아이콘
			java.net.URL loading_1URL = this.getClass().getClassLoader().getResource("resources/main/loading_1.png");
			ImageIcon loading_1ImgICO = new ImageIcon(loading_1URL);	
			loadingIcons[0] =loading_1ImgICO;

			java.net.URL loading_2URL = this.getClass().getClassLoader().getResource("resources/main/loading_2.png");
			ImageIcon loading_2ImgICO = new ImageIcon(loading_2URL);	
			loadingIcons[1] =loading_2ImgICO;

			java.net.URL loading_3URL = this.getClass().getClassLoader().getResource("resources/main/loading_3.png");
			ImageIcon loading_3ImgICO = new ImageIcon(loading_3URL);	
			loadingIcons[2] =loading_3ImgICO;

			java.net.URL loading_4URL = this.getClass().getClassLoader().getResource("resources/main/loading_4.png");
			ImageIcon loading_4ImgICO = new ImageIcon(loading_4URL);	
			loadingIcons[3] =loading_4ImgICO;

			java.net.URL loading_5URL = this.getClass().getClassLoader().getResource("resources/main/loading_5.png");
			ImageIcon loading_5ImgICO = new ImageIcon(loading_5URL);	
			loadingIcons[4] =loading_5ImgICO;

			java.net.URL loading_6URL = this.getClass().getClassLoader().getResource("resources/main/loading_6.png");
			ImageIcon loading_6ImgICO = new ImageIcon(loading_6URL);	
			loadingIcons[5] =loading_6ImgICO;

			java.net.URL loading_7URL = this.getClass().getClassLoader().getResource("resources/main/loading_7.png");
			ImageIcon loading_7ImgICO = new ImageIcon(loading_7URL);	
			loadingIcons[6] =loading_7ImgICO;

			java.net.URL loading_8URL = this.getClass().getClassLoader().getResource("resources/main/loading_8.png");
			ImageIcon loading_8ImgICO = new ImageIcon(loading_8URL);	
			loadingIcons[7] =loading_8ImgICO;

			java.net.URL flashURL = this.getClass().getClassLoader().getResource("resources/main/flash.png");
			ImageIcon flashImgICO = new ImageIcon(flashURL);	
			flashIcon = flashImgICO;

			// earth
			java.net.URL earthURL = this.getClass().getClassLoader().getResource("resources/main/earth.png");
			ImageIcon earthImgICO = new ImageIcon(earthURL);	
			earthIcon = earthImgICO;

			// 중계 코드번호 배경
			java.net.URL codeBg = this.getClass().getClassLoader().getResource("resources/menu/viewer_relay_codenumber_bg.png");
			ImageIcon codeBgICO = new ImageIcon(codeBg);	
			viewerRelayCodeNumberBgIcon = codeBgICO;


			java.net.URL loading_9URL = this.getClass().getClassLoader().getResource("resources/main/loading_1.png");
			ImageIcon loading_9ImgICO = new ImageIcon(loading_9URL);	
			loadingIconsAlt[0] =loading_9ImgICO;

			java.net.URL loading_10URL = this.getClass().getClassLoader().getResource("resources/main/loading_2.png");
			ImageIcon loading_10ImgICO = new ImageIcon(loading_10URL);	
			loadingIconsAlt[1] =loading_10ImgICO;

			java.net.URL loading_11URL = this.getClass().getClassLoader().getResource("resources/main/loading_3.png");
			ImageIcon loading_11ImgICO = new ImageIcon(loading_11URL);	
			loadingIconsAlt[2] = loading_11ImgICO;

			java.net.URL loading_12URL = this.getClass().getClassLoader().getResource("resources/main/loading_4.png");
			ImageIcon loading_12ImgICO = new ImageIcon(loading_12URL);	
			loadingIconsAlt[3] =loading_12ImgICO;

			java.net.URL loading_13URL = this.getClass().getClassLoader().getResource("resources/main/loading_5.png");
			ImageIcon loading_13ImgICO = new ImageIcon(loading_13URL);	
			loadingIconsAlt[4] =loading_13ImgICO;

			java.net.URL loading_14URL = this.getClass().getClassLoader().getResource("resources/main/loading_6.png");
			ImageIcon loading_14ImgICO = new ImageIcon(loading_14URL);	
			loadingIconsAlt[5] =loading_14ImgICO;

			java.net.URL loading_15URL = this.getClass().getClassLoader().getResource("resources/main/loading_7.png");
			ImageIcon loading_15ImgICO = new ImageIcon(loading_15URL);	
			loadingIconsAlt[6] =loading_15ImgICO;

			java.net.URL loading_16URL = this.getClass().getClassLoader().getResource("resources/main/loading_8.png");
			ImageIcon loading_16ImgICO = new ImageIcon(loading_16URL);	
			loadingIconsAlt[7] =loading_16ImgICO;

			java.net.URL companyURL = this.getClass().getClassLoader().getResource("resources/system/company.png");
			ImageIcon companyImgICO = new ImageIcon(companyURL);	
			companyIcon = companyImgICO;

			java.net.URL systemflashURL = this.getClass().getClassLoader().getResource("resources/system/flashIcon.png");
			ImageIcon systemflashIMG = new ImageIcon(systemflashURL);	
			systemFlashIcon = systemflashIMG;

			if( AppState.mode == 1){
				java.net.URL statusbarlogoURL = this.getClass().getClassLoader().getResource("resources/system/rv_statusbar_logo.png");
				ImageIcon statusbarlogoIMG = new ImageIcon(statusbarlogoURL);	
				statusBarLogoIcon = statusbarlogoIMG;
			}else{
				java.net.URL statusbarlogoURL = this.getClass().getClassLoader().getResource("resources/system/statusbar_logo.png");
				ImageIcon statusbarlogoIMG = new ImageIcon(statusbarlogoURL);	
				statusBarLogoIcon = statusbarlogoIMG;
			}
						
			java.net.URL statusbarpanelineURL = this.getClass().getClassLoader().getResource("resources/tile/statusbar_paneline.png");
			ImageIcon statusbarpanelineIMG = new ImageIcon(statusbarpanelineURL);	
			statusBarPanelineIcon = statusbarpanelineIMG;

			java.net.URL statusbargripperURL = this.getClass().getClassLoader().getResource("resources/tile/statusbar_gripper.png");
			ImageIcon statusbargripperIMG = new ImageIcon(statusbargripperURL);	
			statusBarGripperIcon = statusbargripperIMG;

			java.net.URL topURL = this.getClass().getClassLoader().getResource("resources/tile/top.png");
			ImageIcon topIMG = new ImageIcon(topURL);	
			topTileIcon = topIMG;

			java.net.URL bottomURL = this.getClass().getClassLoader().getResource("resources/tile/bottom.png");
			ImageIcon bottomIMG = new ImageIcon(bottomURL);	
			bottomTileIcon = bottomIMG;

			java.net.URL leftURL = this.getClass().getClassLoader().getResource("resources/tile/left.png");
			ImageIcon leftIMG = new ImageIcon(leftURL);	
			leftTileIcon = leftIMG;

			java.net.URL rightURL = this.getClass().getClassLoader().getResource("resources/tile/right.png");
			ImageIcon rightIMG = new ImageIcon(rightURL);	
			rightTileIcon = rightIMG;

			java.net.URL topleftcornerURL = this.getClass().getClassLoader().getResource("resources/tile/top_left_corner.png");
			ImageIcon topleftcornerIMG = new ImageIcon(topleftcornerURL);	
			topLeftCornerIcon = topleftcornerIMG;

			java.net.URL toprightcornerURL = this.getClass().getClassLoader().getResource("resources/tile/top_right_corner.png");
			ImageIcon toprightcornerIMG = new ImageIcon(toprightcornerURL);	
			topRightCornerIcon = toprightcornerIMG;

			java.net.URL bottomleftcornerURL = this.getClass().getClassLoader().getResource("resources/tile/bottom_left_corner.png");
			ImageIcon bottomleftcornerIMG = new ImageIcon(bottomleftcornerURL);	
			bottomLeftCornerIcon = bottomleftcornerIMG;

			java.net.URL bottomrightcornerURL = this.getClass().getClassLoader().getResource("resources/tile/bottom_right_corner.png");
			ImageIcon bottomrightcornerIMG = new ImageIcon(bottomrightcornerURL);	
			bottomRightCornerIcon = bottomrightcornerIMG;

			java.net.URL toppwaveURL = this.getClass().getClassLoader().getResource("resources/tile/top_wave.png");
			ImageIcon toppwaveIMG = new ImageIcon(toppwaveURL);	
			topWaveIcon = toppwaveIMG;

			java.net.URL menutopdotURL = this.getClass().getClassLoader().getResource("resources/tile/menu_top_dot.png");
			ImageIcon menutopdotIMG = new ImageIcon(menutopdotURL);	
			menuTopDotIcon= menutopdotIMG;

			java.net.URL menutopbackURL = this.getClass().getClassLoader().getResource("resources/tile/menu_top_back.png");
			ImageIcon menutopbackIMG = new ImageIcon(menutopbackURL);	
			menuTopBackIcon = menutopbackIMG;

			java.net.URL menu2bottomURL = this.getClass().getClassLoader().getResource("resources/login/top1_back.png");
			ImageIcon menu2bottomIMG = new ImageIcon(menu2bottomURL);

			java.net.URL menu2dotURL = this.getClass().getClassLoader().getResource("resources/login/top1_left.png");
			ImageIcon menu2dotIMG = new ImageIcon(menu2dotURL);

			java.net.URL menu2backURL = this.getClass().getClassLoader().getResource("resources/login/top1_right.png");
			ImageIcon menu2backIMG = new ImageIcon(menu2backURL);

			java.net.URL menu1bottomURL = this.getClass().getClassLoader().getResource("resources/login/top2_back.png");
			ImageIcon menu1bottomIMG = new ImageIcon(menu1bottomURL);

			java.net.URL menu1dotURL = this.getClass().getClassLoader().getResource("resources/login/top2_left.png");
			ImageIcon menu1dotIMG = new ImageIcon(menu1dotURL);

			java.net.URL menu1backURL = this.getClass().getClassLoader().getResource("resources/login/top2_right.png");
			ImageIcon menu1backIMG = new ImageIcon(menu1backURL);

			java.net.URL menu3bottomURL = this.getClass().getClassLoader().getResource("resources/login/top3_back.png");
			ImageIcon menu3bottomIMG = new ImageIcon(menu3bottomURL);

			java.net.URL menu3dotURL = this.getClass().getClassLoader().getResource("resources/login/top3_left.png");
			ImageIcon menu3dotIMG = new ImageIcon(menu3dotURL);

			java.net.URL menu3backURL = this.getClass().getClassLoader().getResource("resources/login/top3_right.png");
			ImageIcon menu3backIMG = new ImageIcon(menu3backURL);

			java.net.URL insfotextURL = this.getClass().getClassLoader().getResource("resources/login/top4_left.png");
			ImageIcon infotextIMG = new ImageIcon(insfotextURL);

			java.net.URL insproductlogoURL = this.getClass().getClassLoader().getResource("resources/login/top4_right.png");
			ImageIcon insproductlogoIMG = new ImageIcon(insproductlogoURL);

			java.net.URL compresstypeURL = this.getClass().getClassLoader().getResource("resources/setting/configsupport_compresstype_icon.png");
			ImageIcon compresstypeIMG = new ImageIcon(compresstypeURL);	
			compressTypeIcon = compresstypeIMG;

			java.net.URL controltypeURL = this.getClass().getClassLoader().getResource("resources/setting/configsupport_controltype_icon.png"); 
			ImageIcon controltypeIMG = new ImageIcon(controltypeURL);	
			controlTypeIcon = controltypeIMG;

			java.net.URL screencolorURL = this.getClass().getClassLoader().getResource("resources/setting/configsupport_screencolor_icon.png");
			ImageIcon screencolorIMG = new ImageIcon(screencolorURL);	
			screenColorIcon = screencolorIMG;

			java.net.URL qualityURL = this.getClass().getClassLoader().getResource("resources/setting/configsupport_quality_icon.png"); 
			ImageIcon qualityIMG = new ImageIcon(qualityURL);	
			qualityIcon = qualityIMG;

			java.net.URL resolutionURL = this.getClass().getClassLoader().getResource("resources/setting/resolution.png"); 
			ImageIcon resolutionIMG = new ImageIcon(resolutionURL);	
			resolutionIcon = resolutionIMG;

			java.net.URL fourcolorURL = this.getClass().getClassLoader().getResource("resources/setting/4color.png"); 
			ImageIcon fourcolorIMG = new ImageIcon(fourcolorURL);	
			fourColorIcon = fourcolorIMG;

			java.net.URL sixteenbitURL = this.getClass().getClassLoader().getResource("resources/setting/16bit.png"); 
			ImageIcon sixteenbitIMG = new ImageIcon(sixteenbitURL);	
			sixteenBitIcon = sixteenbitIMG;

			java.net.URL twentyfourbitURL = this.getClass().getClassLoader().getResource("resources/setting/24bit.png"); 
			ImageIcon twentyfourbitIMG = new ImageIcon(twentyfourbitURL);	
			twentyFourBitIcon = twentyfourbitIMG;

			java.net.URL twofiftysixcolorURL = this.getClass().getClassLoader().getResource("resources/setting/256color.png"); 
			ImageIcon twofiftysixcolorIMG = new ImageIcon(twofiftysixcolorURL);	
			twoFiftySixColorIcon = twofiftysixcolorIMG;

			java.net.URL truecolorURL = this.getClass().getClassLoader().getResource("resources/setting/truecolor.png"); 
			ImageIcon truecolorIMG = new ImageIcon(truecolorURL);	
			trueColorIcon = truecolorIMG;

			java.net.URL thumbURL = this.getClass().getClassLoader().getResource("resources/setting/thumb.png"); 
			ImageIcon thumbIMG = new ImageIcon(thumbURL);	
			thumbIcon = thumbIMG;

			//clipboard 경로 설정
			java.net.URL clipboardURL = this.getClass().getClassLoader().getResource("resources/clipboard/clipboard_icon.png");
			ImageIcon clipboardIMG = new ImageIcon(clipboardURL);	
			clipboardIcon = clipboardIMG;

			java.net.URL clipBoardTextURL = this.getClass().getClassLoader().getResource("resources/clipboard/clipBoard_text.png"); 
			ImageIcon clipBoardTextIMG = new ImageIcon(clipBoardTextURL);	
			clipBoardTextIcon = clipBoardTextIMG;

			java.net.URL clipBoardImageURL = this.getClass().getClassLoader().getResource("resources/clipboard/clipBoard_image.png"); 
			ImageIcon clipBoardImageIMG = new ImageIcon(clipBoardImageURL);	
			clipBoardImageIcon = clipBoardImageIMG;

			//lock
			java.net.URL lockInfoURL = this.getClass().getClassLoader().getResource("resources/main/lockinfo.png");
			ImageIcon lockInfoIMG = new ImageIcon(lockInfoURL);	
			lockInfoIcon = lockInfoIMG;

			java.net.URL infoURL = this.getClass().getClassLoader().getResource("resources/popup/info.gif"); 
			ImageIcon infoIMG = new ImageIcon(infoURL);	
			infoIcon = infoIMG;


			//toolbar cursor
			java.net.URL grapCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/grap.png");
			ImageIcon grapCursorIMG = new ImageIcon(grapCursorURL);	
			grapCursorIcon = grapCursorIMG;

			java.net.URL remoteCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/remote.png");
			ImageIcon remoteCursorIMG = new ImageIcon(remoteCursorURL);	
			remoteCursorIcon = remoteCursorIMG;

			java.net.URL remoteMonoCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/remote_mono.png");
			ImageIcon remoteMonoCursorIMG = new ImageIcon(remoteMonoCursorURL);	
			remoteMonoCursorIcon = remoteMonoCursorIMG;

			java.net.URL ellipseCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/ellipse.png");
			ImageIcon ellipseCursorIMG = new ImageIcon(ellipseCursorURL);	
			ellipseCursorIcon = ellipseCursorIMG;

			java.net.URL freelineCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/freeline.png");
			ImageIcon freelineCursorIMG = new ImageIcon(freelineCursorURL);	
			freelineCursorIcon = freelineCursorIMG;

			java.net.URL lineCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/line.png");
			ImageIcon lineCursorIMG = new ImageIcon(lineCursorURL);	
			lineCursorIcon = lineCursorIMG;

			java.net.URL rectangleCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/rectangle.png");
			ImageIcon rectangleCursorIMG = new ImageIcon(rectangleCursorURL);	
			rectangleCursorIcon = rectangleCursorIMG;

			java.net.URL engRawLowerCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/eng_raw_lower.png");
			ImageIcon engRawLowerCursorIMG = new ImageIcon(engRawLowerCursorURL);	
			engRawLowerCursorIcon = engRawLowerCursorIMG;

			java.net.URL engRawUpperCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/eng_raw_upper.png");
			ImageIcon engRawUpperCursorIMG = new ImageIcon(engRawUpperCursorURL);	
			engRawUpperCursorIcon = engRawUpperCursorIMG;

			java.net.URL engHalfLowerCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/eng_half_lower.png");
			ImageIcon engHalfLowerCursorIMG = new ImageIcon(engHalfLowerCursorURL);	
			engHalfLowerCursorIcon = engHalfLowerCursorIMG;

			java.net.URL engHalfUpperCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/eng_half_upper.png");
			ImageIcon engHalfUpperCursorIMG = new ImageIcon(engHalfUpperCursorURL);	
			engHalfUpperCursorIcon = engHalfUpperCursorIMG;

			java.net.URL engFullLowerCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/eng_full_lower.png");
			ImageIcon engFullLowerCursorIMG = new ImageIcon(engFullLowerCursorURL);	
			engFullLowerCursorIcon = engFullLowerCursorIMG;

			java.net.URL engFullUpperCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/eng_full_upper.png");
			ImageIcon engFullUpperCursorIMG = new ImageIcon(engFullUpperCursorURL);	
			engFullUpperCursorIcon = engFullUpperCursorIMG;

			java.net.URL japHiraCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/jap_hira.png");
			ImageIcon japHiraCursorIMG = new ImageIcon(japHiraCursorURL);	
			japHiraCursorIcon = japHiraCursorIMG;

			java.net.URL japKataCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/jap_kata.png");
			ImageIcon japKataCursorIMG = new ImageIcon(japKataCursorURL);	
			japKataCursorIcon = japKataCursorIMG;

			java.net.URL japKataHalfCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/jap_kata_half.png");
			ImageIcon japKataHalfCursorIMG = new ImageIcon(japKataHalfCursorURL);	
			japKataHalfCursorIcon = japKataHalfCursorIMG;

			java.net.URL korCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/kor.png");
			ImageIcon korCursorIMG = new ImageIcon(korCursorURL);	
			korCursorIcon = korCursorIMG;

			java.net.URL engRawLowerMonoCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/eng_raw_lower_mono.png");
			ImageIcon engRawLowerMonoCursorIMG = new ImageIcon(engRawLowerMonoCursorURL);	
			engRawLowerMonoCursorIcon = engRawLowerMonoCursorIMG;

			java.net.URL engRawUpperMonoCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/eng_raw_upper_mono.png");
			ImageIcon engRawUpperMonoCursorIMG = new ImageIcon(engRawUpperMonoCursorURL);	
			engRawUpperMonoCursorIcon  = engRawUpperMonoCursorIMG;

			java.net.URL engHalfLowerMonoCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/eng_half_lower_mono.png");
			ImageIcon engHalfLowerMonoCursorIMG = new ImageIcon(engHalfLowerMonoCursorURL);	
			engHalfLowerMonoCursorIcon = engHalfLowerMonoCursorIMG;

			java.net.URL engHalfUpperMonoCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/eng_half_upper_mono.png");
			ImageIcon engHalfUpperMonoCursorIMG = new ImageIcon(engHalfUpperMonoCursorURL);	
			engHalfUpperMonoCursorIcon = engHalfUpperMonoCursorIMG;

			java.net.URL engFullLowerMonoCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/eng_full_lower_mono.png");
			ImageIcon engFullLowerMonoCursorIMG = new ImageIcon(engFullLowerMonoCursorURL);	
			engFullLowerMonoCursorIcon = engFullLowerMonoCursorIMG;

			java.net.URL engFullUpperMonoCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/eng_full_upper_mono.png");
			ImageIcon engFullUpperMonoCursorIMG = new ImageIcon(engFullUpperMonoCursorURL);	
			engFullUpperMonoCursorIcon = engFullUpperMonoCursorIMG;

			java.net.URL japHiraMonoCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/jap_hira_mono.png");
			ImageIcon japHiraMonoCursorIMG = new ImageIcon(japHiraMonoCursorURL);	
			japHiraMonoCursorIcon = japHiraMonoCursorIMG;

			java.net.URL japKataMonoCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/jap_kata_mono.png");
			ImageIcon japKataMonoCursorIMG = new ImageIcon(japKataMonoCursorURL);	
			japKataMonoCursorIcon = japKataMonoCursorIMG;

			java.net.URL japKataHalfMonoCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/jap_kata_half_mono.png");
			ImageIcon japKataHalfMonoCursorIMG = new ImageIcon(japKataHalfMonoCursorURL);	
			japKataHalfMonoCursorIcon = japKataHalfMonoCursorIMG;

			java.net.URL korMonoCursorURL = this.getClass().getClassLoader().getResource("resources/cursor/kor_mono.png");
			ImageIcon korMonoCursorIMG = new ImageIcon(korMonoCursorURL);	
			korMonoCursorIcon = korMonoCursorIMG;

			java.net.URL systemflashURLalt = this.getClass().getClassLoader().getResource("resources/system/flashIcon.png");
			ImageIcon systemflashIMGalt = new ImageIcon(systemflashURLalt);	
			systemFlashIconAlt = systemflashIMGalt;
	}

	/**
	 * 버튼 아이콘( 33 * 26 ) 4개를 가로로 펼쳐서 등록
	 */
	private void splitIconSheet( Image source_img, ImageIcon[] split_picon_sheets){		
		// Splits a horizontal strip of four 33 x 26 frames into split_picon_sheets[0..3], left to
		// right. The sheet must be at least 132 pixels wide (4 x 33) and 26 high. The target array
		// must hold at least four slots.
		ImageProducer ip =   source_img.getSource();
		CropImageFilter imgFilter1 = new CropImageFilter( 0, 0, 33, 26);
		// createImage runs on the component given to the constructor (a plain panel for the
		// no-argument constructor).
		Image image1       = component.createImage(new FilteredImageSource(ip, imgFilter1));						
		split_picon_sheets[0] = new ImageIcon(image1);

		// The second frame starts at x = 33. Each frame's x offset is its index times the frame
		// width.
		CropImageFilter imgFilter2 = new CropImageFilter( 33, 0, 33, 26);
		Image image2       = component.createImage(new FilteredImageSource(ip, imgFilter2));						
		split_picon_sheets[1] = new ImageIcon(image2);

		// The third frame starts at x = 66 (2 x 33).
		CropImageFilter imgFilter3 = new CropImageFilter( 66, 0, 33, 26);
		Image image3       = component.createImage(new FilteredImageSource(ip, imgFilter3));						
		split_picon_sheets[2] = new ImageIcon(image3);

		// The fourth frame starts at x = 99 (3 x 33) and ends at pixel 131, the last column the
		// sheet must contain.
		CropImageFilter imgFilter4 = new CropImageFilter( 99, 0, 33, 26);							
		Image image4       = component.createImage(new FilteredImageSource(ip, imgFilter4));
		split_picon_sheets[3] = new ImageIcon(image4);
	}

	/**
	 * 버튼 아이콘( 20  * 20 ) 3개를 가로로 펼쳐서 등록
	 */
	private void splitSmallIconSheet( Image source_img, ImageIcon[] split_picon_sheets){		
		// Splits a horizontal strip of three 20 x 20 frames into split_picon_sheets[0..2]. The
		// sheet must be at least 60 pixels wide (3 x 20) and 20 high. The array must hold at least
		// three slots.
		ImageProducer ip =   source_img.getSource();
		CropImageFilter imgFilter1 = new CropImageFilter( 0, 0, 20, 20);
		Image image1       = component.createImage(new FilteredImageSource(ip, imgFilter1));						
		split_picon_sheets[0] = new ImageIcon(image1);

		// The second small frame starts at x = 20.
		CropImageFilter imgFilter2 = new CropImageFilter( 20, 0, 20, 20);
		Image image2       = component.createImage(new FilteredImageSource(ip, imgFilter2));						
		split_picon_sheets[1] = new ImageIcon(image2);

		// The third small frame starts at x = 40 and ends at pixel 59.
		CropImageFilter imgFilter3 = new CropImageFilter( 40, 0, 20, 20);
		Image image3       = component.createImage(new FilteredImageSource(ip, imgFilter3));						
		split_picon_sheets[2] = new ImageIcon(image3);

	}

	/*------------------------------------------------------------------------------------------
	 *                            Components of Display
	 *-------------------------------------------------------------------------------------------*/
	// Menu Button Default Icon
	public ImageIcon mousekbDefault; // 마우스키보드
	public ImageIcon mousekbOver; // 마우스키보드
	public ImageIcon mousekbClick; // 마우스키보드
	public ImageIcon mousekbDisable; // 마우스키보드

	public ImageIcon mousekbDefaultJp; // 마우스키보드
	public ImageIcon mousekbOverJp; // 마우스키보드
	public ImageIcon mousekbClickJp; // 마우스키보드
	public ImageIcon mousekbDisableJp; // 마우스키보드

	public ImageIcon drawDefault; // 그리기
	public ImageIcon drawOver; // 그리기
	public ImageIcon drawClick; // 그리기
	public ImageIcon drawDisable; // 그리기

	public ImageIcon drawDefaultJp; // 그리기
	public ImageIcon drawOverJp; // 그리기
	public ImageIcon drawClickJp; // 그리기
	public ImageIcon drawDisableJp; // 그리기


	public ImageIcon screenDefault; // 화면조작
	public ImageIcon screenOver; // 화면조작
	public ImageIcon screenClick; // 화면조작
	public ImageIcon screenDisable; // 화면조작

	public ImageIcon screenDefaultJp; // 화면조작
	public ImageIcon screenOverJp; // 화면조작
	public ImageIcon screenClickJp; // 화면조작
	public ImageIcon screenDisableJp; // 화면조작


	public ImageIcon toolDefault; // 부가기능
	public ImageIcon toolOver; // 부가기능
	public ImageIcon toolClick; // 부가기능
	public ImageIcon toolDisable; // 부가기능

	public ImageIcon toolDefaultJp; // 부가기능
	public ImageIcon toolOverJp; // 부가기능
	public ImageIcon toolClickJp; // 부가기능
	public ImageIcon toolDisableJp; // 부가기능


	public ImageIcon additionDefault; // 기능추가
	public ImageIcon additionOver; // 기능추가
	public ImageIcon additionClick; // 기능추가
	public ImageIcon additionDisable; // 기능추가

	public ImageIcon additionDefaultJp; // 기능추가
	public ImageIcon additionOverJp; // 기능추가
	public ImageIcon additionClickJp; // 기능추가
	public ImageIcon additionDisableJp; // 기능추가



	// Menu Button main Icon
	public ImageIcon[] settingIcons; // 환경설정
	public ImageIcon[] writeReportIcons; // 보고서작성
	public ImageIcon[] folderOpenIcons;  // 외부폴더열기
	public ImageIcon[] receivedFileIcons;		// 수신된 파일열기
	public ImageIcon[] sessionShareIcons;      // 세션공유
	public ImageIcon[] remoteCallPlayerIcons;      // 원격녹화
	public ImageIcon[] remoteRebootingIcons;      // 원격재부팅
	public ImageIcon[] remoteRebootingSafetyIcons;      // 원격안전모드 재부팅
	public ImageIcon[] mouseKeyboardIcons;      // 마우스/키보드 제어
	public ImageIcon[] keyboardMouseUseIcons;      // 로컬 마우스/키보드 제어(키보드 마우스 사용)
	private ImageIcon[] mouseTraceIcons;      // 마우스 추적
	public ImageIcon[] laserMouseArrowIcons;      // 레이저마우스 화살표
	public ImageIcon[] arrowPainterIcons;      // 화살표 그리기

	public ImageIcon[] ctrlAltDelIcons;       // Ctrl + Alt + Del
	public ImageIcon[] painterIcons;       // 펜그리기
	public ImageIcon[] rectPainterIcons;       // 사각형그리기
	public ImageIcon[] circlePainterIcons;       // 원그리기
	public ImageIcon[] linePainterIcons;       // 선그리기

	public ImageIcon[] arrowPainterIcons2;       // 화살표그리기
	public ImageIcon[] shapePainterIcons;       // 도형그리기
	public ImageIcon[] crossPainterIcons;       // 십자가그리기
	public ImageIcon[] lineColorIcons;       // 펜 색상 설정

	public ImageIcon[] lineThickIcons;       // 펜 두께 설정
	private ImageIcon[] screenShareIcons;       // 화면공유 설정
	public ImageIcon[] screenRatioIcons;       // 화면 비율 설정
	public ImageIcon[] screenSettingIcons;       // 화면 설정

	public ImageIcon[] multiMonitorIcons; // 다중모니터 선택
	public ImageIcon[] screenNavigatorIcons; // 화면 네비게이터
	public ImageIcon[] screenUserRatioIcons; // 사용자 지정비율
	public ImageIcon[] screenAutoRatioIcons; // 자동/비율 조절
	public ImageIcon[] screenRealRatioIcons; // 실제크기 비율
	public ImageIcon[] screenFullIcons;  // 화면 전체 키보드/ 마우스 잠금 

	public ImageIcon[] screenRemoteLockIcons;  // 원격화면 전체 잠금
	public ImageIcon[] urlIcons; // URL 보안접속
	public ImageIcon[] captureIcons; // 화면 캡쳐
	public ImageIcon[] fileDownloadIcons; // 파일다운로드

	public ImageIcon[] fileSendIcons; // 파일전송
	public ImageIcon[] sendFileIcons; // 파일보내기 
	public ImageIcon[] clipIcons; // 클립보드

	public ImageIcon[] agentIcons; // 에이젼트 접속
	private ImageIcon[] whiteboardIcons; // 화이트보드
	public ImageIcon[] chattingIcons; // 채팅
	private ImageIcon[] listenIcons; // 음성보내기

	public ImageIcon[] toolIcons; // 간편도구
	public ImageIcon[] favoriteIcons;  // 즐겨찾기
	public ImageIcon[] systemInfoIcons; // 시스템정보
	public ImageIcon[] processIcons; // 프로세스

	public ImageIcon[] additionalToolIcons; // 추가도구
	public ImageIcon[] closeSystemButtonIcons;   // 시스템버튼
	public ImageIcon[] maxSystemButtonIcons; // 시스템버튼
	public ImageIcon[] normalSystemButtonIcons; // 시스템버튼

	public ImageIcon[] miniSystemButtonIcons; // 시스템버튼
	public ImageIcon[] navigatorIcons; // 네비게이터 버튼
	public ImageIcon[] alwaysTopIcons;   // 항상 위
	public ImageIcon[] allEraseIcons;   // 지우기
	public ImageIcon[] langChangeIcons;   // 언어변경
	public ImageIcon[] lockIcons;   // 잠금/ 해제

	//record
	public ImageIcon[] recordStartIcons;  // 갭쳐 시작  
	public ImageIcon[] recordStopIcons;  // 갭쳐 종료
	

	//Connecting & loading
	public ImageIcon[] connectingIcons = new ImageIcon[15];//연결 중 이미지 아이콘
	/**
	 * Sized 8 to match the indices 0 to 7 that the loaders write.
	 */
	public ImageIcon[] loadingIcons    = new ImageIcon[8];//로딩 중 이미지 아이콘
	public ImageIcon   flashIcon       ;

	public ImageIcon   earthIcon       ;
	public ImageIcon   viewerRelayCodeNumberBgIcon       ;
	
	/**
	 * Sized 8 for the same eight loading frames as loadingIcons.
	 */
	public ImageIcon[] loadingIconsAlt = new ImageIcon[8];
	public ImageIcon   companyIcon     ;
	public ImageIcon   systemFlashIcon ;
	public ImageIcon   statusBarLogoIcon     ;// statusbar logo
	public ImageIcon   statusBarPanelineIcon     ;
	public ImageIcon   statusBarGripperIcon     ;
	public ImageIcon   topTileIcon     ;
	public ImageIcon   bottomTileIcon     ;
	public ImageIcon   leftTileIcon     ;
	public ImageIcon   rightTileIcon     ;

	public ImageIcon   topLeftCornerIcon     ;
	public ImageIcon   topRightCornerIcon     ;
	public ImageIcon   bottomLeftCornerIcon     ;
	public ImageIcon   bottomRightCornerIcon     ;
	public 	ImageIcon topWaveIcon;
	public 	ImageIcon menuTopDotIcon;
	public	ImageIcon menuTopBackIcon;
	private ImageIcon spareIcon1;
	private ImageIcon spareIcon2;
	private ImageIcon spareIcon3;
	private ImageIcon spareIcon4;
	private ImageIcon spareIcon5;
	private ImageIcon spareIcon6;
	private ImageIcon spareIcon7;
	private ImageIcon spareIcon8;
	private ImageIcon spareIcon9;
	private ImageIcon spareIcon10;
	private ImageIcon spareIcon11;


	public ImageIcon   compressTypeIcon     ;
	public ImageIcon   controlTypeIcon     ;
	public ImageIcon   screenColorIcon     ;
	public ImageIcon   qualityIcon     ;
	public ImageIcon   resolutionIcon     ;
	public ImageIcon   fourColorIcon     ;
	public ImageIcon   twoFiftySixColorIcon     ;
	public ImageIcon   sixteenBitIcon     ;
	public ImageIcon   twentyFourBitIcon     ;
	public ImageIcon   trueColorIcon     ;
	public ImageIcon   thumbIcon     ;

	//clipboard 
	public ImageIcon   clipboardIcon     ;
	public ImageIcon   clipBoardTextIcon     ;
	public ImageIcon   clipBoardImageIcon     ;

	//lock
	public ImageIcon   lockInfoIcon     ;

	public ImageIcon   infoIcon     ;

	//toolbar cursor
	public ImageIcon   grapCursorIcon     ;
	public ImageIcon   remoteCursorIcon     ;
	public ImageIcon   remoteMonoCursorIcon     ;
	public ImageIcon   ellipseCursorIcon     ;
	public ImageIcon   freelineCursorIcon     ;
	public ImageIcon   lineCursorIcon     ;
	public ImageIcon   rectangleCursorIcon     ;

	public ImageIcon   engRawLowerCursorIcon     ;
	public ImageIcon   engRawUpperCursorIcon     ;
	public ImageIcon   engHalfLowerCursorIcon     ;
	public ImageIcon   engHalfUpperCursorIcon     ;
	public ImageIcon   engFullLowerCursorIcon     ;
	public ImageIcon   engFullUpperCursorIcon     ;
	public ImageIcon   japHiraCursorIcon     ;
	public ImageIcon   japKataCursorIcon     ;
	public ImageIcon   japKataHalfCursorIcon     ;
	public ImageIcon   korCursorIcon     ;

	public ImageIcon   engRawLowerMonoCursorIcon     ;
	public ImageIcon   engRawUpperMonoCursorIcon     ;
	public ImageIcon   engHalfLowerMonoCursorIcon     ;
	public ImageIcon   engHalfUpperMonoCursorIcon     ;
	public ImageIcon   engFullLowerMonoCursorIcon     ;
	public ImageIcon   engFullUpperMonoCursorIcon     ;
	public ImageIcon   japHiraMonoCursorIcon     ;
	public ImageIcon   japKataMonoCursorIcon     ;
	public ImageIcon   japKataHalfMonoCursorIcon     ;
	public ImageIcon   korMonoCursorIcon     ;

	public ImageIcon   systemFlashIconAlt     ;

	public ImageIcon   sliderTrackIcon;

	public String productName = "Viewer";

	public ImageIcon[] button1Icons, button2Icons, button3Icons, button4Icons, button5Icons, button3BadgeIcons;
	public static void placeholder() {

	}
	/**
	  xorBytesSkipHeader() method for byte[] using(Exclusive or operation, bitwise operation => (xord data value) ^ key ) 
	 */
	public static void xorBytesSkipHeader(byte[] byteData, int offset, int maxRange) {
		// Changes the bytes in place from index 8 up to, but not including, maxRange + 8. The
		// first 8 bytes are left as they are, and the array needs at least maxRange + 8 bytes. The
		// offset argument plays no part in the range.
		for ( int i = 8; i < maxRange + 8; i++) {
			// XOR with 0x66 and then with all ones keeps only the low 8 bits once cast to byte.
			// The two steps act as one XOR with 0x99 (0x66 ^ 0xFF). For example, 0x00 becomes
			// 0x99. Running the method twice over the same range restores the original bytes.
			byteData[i] = (byte) (byteData[i]  ^ 0x66);
			byteData[i] = (byte) (byteData[i]  ^ 0xffffffff);
		}
	}
	/**
	  xorBytesInRange() method for byte[] using(Exclusive or operation, bitwise operation => (xord data value) ^ key ) 
	 */
	private static void xorBytesInRange(byte[] byteData, int offset, int len) {
		// Changes len bytes in place, starting at offset. The array needs at least offset + len
		// bytes.
		for ( int i = offset; i < len + offset; i++) {
			// The XORs run here in the opposite order to xorBytesSkipHeader, but XOR order does
			// not change the result, so each byte is still XORed with 0x99. This lets the two
			// methods undo each other over the same bytes.
			byteData[i] = (byte) (byteData[i]  ^ 0xffffffff);
			byteData[i] = (byte) (byteData[i]  ^ 0x66);

		}
	}

}
