/*
 * Holds one session's values as plain mutable fields with fixed defaults, most of them public, so
 * any holder of the instance reads and writes them directly. Among the classes here,
 * ServerConnector writes localPort and localServerPort, and IpcController compares roomId against
 * an incoming reject command.
 */
package com;

import java.util.List;

/**
 * 세션정보 DTO
 */

public final class SessionInfo {
    /**
     * Fields given "" can be compared or concatenated straight away; fields without an initialiser
     * start as null and need a check before any method call on them.
     */
    public String userName = "";
    
	private String hostName;
    private String loginId;
    public String companyName = "";
    public String guestName = "";
    
	public String guestEmail = "";
    public String guestPhone = "";
    /**
     * Null by default, unlike the guest fields above it, which start as empty strings.
     */
    public String guestIp;
    private String guestRegion;
    private String guestBrowser;
    private String guestOs;
    public String chatTitle = "";
    
	public String encUrid = "";
    private String chatGroup;
    private String chatQueue;
    private String chatPriority;
    public String referrerUrl = "";
    
	private String pageTitle;
    private String pageUrl;
    public String searchQuery = "";
    public String language = "";
    public String timezone = "";
    public String screenResolution = "";
    
	private String colorDepth;
    public String javaVersion = "";
    private String flashVersion;
    public String cookieValue = "";
    
	public String trackingCode;
    public String url = "";
    
	private String lastMessage;
    private String lastSender;
    private String lastTime;
    public String agentNote = "";
    
	public String agentLabel = "";
    public String agentAvatar = "";
    public String agentTheme = "";
    /**
     * agentSkill, agentTeam and agentDepartment start as null, while the other agent fields start
     * as empty strings.
     */
    public String agentSkill;
    public String agentTeam;
    public String agentDepartment;
    public String agentStatus = "";
    /**
     * The "" default lets the reject command's equals call run before any room is assigned; it
     * just fails to match a non-empty ID.
     */
    public String roomId = "";
    
	public String roomName = "";
    public String roomOwner;
    
	public String roomTopic;
    /**
     * Primitive, so it starts at 0 rather than null.
     */
    public int roomCapacity;
    public String roomPassword;
    public String roomUrl;
    public String roomKey;
    public String roomCode;
    public String viewerName = "";
    
	public String viewerEmail = "";
    public String viewerIp = "";
    /**
     * Starts as null, so a list must be assigned before anything is added to it.
     */
    public List messageList = null;
    
	public String messageText = "";
    public String messageSender = "";
    public String messageTime = "";
    public String messageId;
    private String messageType;
    
	public String fileName = "";
    public String fileSize = "";
    public String fileType = "";
    public String fileUrl = "";
    public String fileHash = "";
    public String uploadTime = "";
    public String uploadUser = "";
    public String downloadUrl = "";
    public String downloadCount = "";
    public String errorCode = "";
    public String errorMessage = "";
    public String retryCount = "";
    public String retryDelay = "";
    public String timeoutSeconds = "";
    public String proxyIp = "";
    public String proxyPort = "";
    public String proxyUser = "";
    public boolean proxyUse = false;
    public String licenseKey = "";
    public String licenseOwner = "";
    public String licenseType = "";
    public String licenseExpiry = "";
    /**
     * Starts true, while proxyUse and settingDebug start false.
     */
    public boolean licenseValid = true;
    private String productVersion;
    private String buildNumber;
    public String updateUrl = "";
    public String updateChannel = "";
    public String serverRegion = "";
    public String serverZone = "";
    public String serverAddress = "";
    public String serverPort = "";
    /**
     * listenFrom writes the chosen port here and into localPort as decimal text, for example
     * "5200", unless skipPortUpdate is set.
     */
    public String localServerPort = "";
    
	public String localPort = "";
    public String auditTrail = "";
    public String auditUser = "";
    public String auditAction = "";
    public String auditTime = "";
    public String configPath = "";
    public String configName = "";
    public String logPath = "";
    public String logLevel = "";
    public String cacheDir = "";
    public String tempDir = "";
    public String homeDir = "";
    /**
     * Null by default, unlike the neighbouring directory fields.
     */
    public String installDir;
    public String dataDir = "";
    public String sharedKey = "";
    public String signature = "";
    public String cipherMode = "";
    public String saltValue = "";

    /**
     * Primitive fields without an initialiser, such as this one, start at 0.
     */
    public int statusCode;
    /**
     * The non-zero defaults here are sessionMode, which starts at 1, and exitCode, which starts at
     * -1.
     */
    public int sessionMode = 1;
    public int sessionState = 0;
    public int exitCode = -1;
 
    /**
     * Null by default, while most of the board fields start as empty strings.
     */
    public String boardTitle;
    public String boardBody = "";
    public String boardAuthor = "";
    public String boardDate = "";
    public String boardLink;
    public String boardImage = "";
    public String boardCaption = "";
    public String boardFooter = "";
    public String boardMeta;
    private String boardTag;

    public String promoTitle;
    public String promoBody;
    private String promoLink;
    private String promoImage;
    private String promoTarget;
    private String promoStart;
    private String promoEnd;

    public String surveyQuestion;
    private String surveyAnswer;
    private String surveyScore;
    public String surveyComment;
    public String surveyTopic;

    private String teamLead;
    private String teamMember;
    private String teamSize;
    private String teamRegion;

    public String ticketId;
    public String ticketSubject;
    public String ticketStatus;
    /**
     * Among the ticket fields, only ticketPriority and ticketReply start as empty strings; the
     * rest are null.
     */
    public String ticketPriority = "";
    public String ticketOwner;
    public String ticketReply = "";

    public String invoiceNo;
    public String invoiceAmount;
    public String invoiceDate;
    public String invoiceTax;

    /**
     * paymentMethod and paymentCode start empty, while paymentCard and paymentStatus start as
     * null.
     */
    public String paymentMethod = "";
    public String paymentCard;
    public String paymentCode = "";
    public String paymentStatus;

    /**
     * All of the address and contact fields start as null.
     */
    public String addressLine;
    public String addressCity;
    public String addressZip;
    public String addressCountry;

    public String contactPhone;
    public String contactFax;
    public String contactMail;
    public String contactWeb;

    public String profileNick;
    public String profileBio;
    public String profileAvatar = "";
    public String profileGender;
    public String profileBirth;
    public String profileJob;

    public String settingTheme = "";
    public String settingFont;
    public String settingSound;
    public String settingNotify;
    public String settingLanguage;
    public String settingLayout;
    public String settingShortcut = "";
    public boolean settingDebug = false;
    public String settingExtra = "";
    
    /** Read by the launch of a second viewer process. */
    public String productKey = "", userWaitUrl = "", userChatUrl = "", closeChatUrl = "", viewerInitUrl = "", userMChatUrl = "",
            roomGuid = "", userId = "", userPwd = "", viewFavoriteUrl = "", viewFileboxUrl = "", configFunction = "", reportUrl = "",
            agentPort = "", proxyId = "", proxyPass = "", textSize = "", networkMode = "", controlMode = "", colorMode = "",
            screenQuality = "", removeBackground = "", drawBorder = "";
    /**
     * Every default comes from the field initialisers; the constructor adds nothing.
     */
    public SessionInfo() {
    }

    public static void reset() {
    }
}
