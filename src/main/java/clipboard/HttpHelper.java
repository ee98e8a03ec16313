/*
 * Builds shell command lines that start the bundled Java apps from jars under a fixed install
 * tree, reads Implementation-Version from jar manifests, and sends HTTP GET or POST requests whose
 * reply comes back as text or is saved to a file. The static part joins the running JVM's java
 * binary, a classpath made from libDir and extra JVM options into one string per app. An instance
 * holds a URL, a mode and maps of headers, parameters and files, which addParam, addFile and
 * setProxy or applyAutoProxy fill before requestText or downloadToFile runs. Each of those two
 * loops picks the HttpClient proxy path or the HttpURLConnection direct path, follows redirects by
 * swapping the URL, and tries again until a 200 arrives or the attempt limit is reached. Both
 * paths change the shared headers map and the mode, so what one request leaves behind carries into
 * the next call on the same instance.
 */
package clipboard;

import control.AutoProxyOnMac;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.zip.GZIPInputStream;

import org.apache.http.Consts;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.NTCredentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.config.AuthSchemes;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpHelper {
	// local path
	private static final String rootDir = "/acme";
	/**
	 * Holds both jars and native libraries: getClassPath, the -Djava.library.path option and
	 * getModulePath all resolve against it.
	 */
	private static String libDir = rootDir + "/lib64";
	private static String confDir = rootDir + "/conf";
	private static String resDir = rootDir + "/res";
	private static String tmpDir = rootDir + "/tmp";
	private static String downloadTmpDir = rootDir + "/.download.tmp";
	private static String modalArgFile = tmpDir + "/modal_arg.txt";
	private static String modalImgFile = tmpDir + "/modal_img.jdata";
	/**
	 * The flag is just whether this file exists; isRerunPending, createRerunFlag and
	 * deleteRerunFlag test, create or remove it and nothing more.
	 */
	private static final String rerunFlagPath = tmpDir + "/.rerun";
	// file name
	private static String versionInfoName = "versioninfo.txt";

	private static String infoConfFile = rootDir + "/conf/info.conf";
	private static String versionInfoFile = rootDir + "/conf/versioninfo.txt";

	private static String javaMac64Dir = "/java_mac64";
	private static String appDir = "/Applications/Acme/RemoteCall";
	private static String appResourcesDir = appDir + "/RemoteCall.app/Contents/Resources";

	// System Properties
	private static String serverHost = "www.remotehelp.example";

	private static final boolean debug = false;
	/**
	 * Bounds the attempt loops: requestText makes at most 3 tries and downloadToFile at most 4,
	 * because one loop tests with < and the other with <=; a redirect uses up an attempt too.
	 */
	private static final int maxRetries = 3;
	private static final String userAgentName = "RemoteCall-MacViewer";
	private static final String formContentType = "application/x-www-form-urlencoded; charset=UTF-8";
	/**
	 * The boundary from createBoundary is appended straight after "boundary=" to make the full
	 * Content-Type value.
	 */
	private static final String multipartContentType = "multipart/form-data; boundary=";
	private static final String crlf = "\r\n";
	
	/**
	 * Uses the java binary of the JVM running this code, so each launched app runs on the same
	 * runtime.
	 */
	private static String getJavaPath()
	{
		String javaHome = System.getProperty("java.home");	
		
		return javaHome+"/bin/java";
	}

	/**
	 * Puts libDir before each name and ':' after it, so {"a.jar","b.jar"} gives
	 * "/acme/lib64/a.jar:/acme/lib64/b.jar:", which ends with a separator.
	 */
	private static String getClassPath(String files[])
	{
		StringBuffer sb = new StringBuffer();
		for( String file : files )
		{
			sb.append(libDir).append("/"+file).append(":");
		}
		
		return sb.toString();
	}
	
	private static String getAppCmd(String files[], String exOpt, String className)
	{
		return getAppCmd(files,exOpt,className, null);
	}

	/**
	 * Layout is java, SNI off, -cp, library path, then exOpt, main class and exArg. With files
	 * {"a.jar"}, exOpt null, class "M" and exArg "x", the result is "<java.home>/bin/java
	 * -Djsse.enableSNIExtension=false -cp /acme/lib64/a.jar: -Djava.library.path=/acme/lib64 M x".
	 */
	private static String getAppCmd(String files[], String exOpt, String className, String exArg)
	{
		String cmdLine = getJavaPath() + " -Djsse.enableSNIExtension=false " + "-cp " + getClassPath(files) + " -Djava.library.path="+libDir;
		
		if( exOpt != null )
		{ 
			// The spaces on both sides keep exOpt apart from its neighbours; the empty exOpt that
			// getAppInstUp passes only adds blank space.
			cmdLine += " " + exOpt + " ";
		}
		
		cmdLine += " " + className;
		
		if( exArg != null )
		{ 
			cmdLine += " " + exArg;
		}
		
		return cmdLine;
	}
	
	/**
	 * For example ("agent.icns", "RemoteCall_Agent") gives "-Xdock:icon=/acme/res/agent.icns
	 * -Xdock:name=RemoteCall_Agent".
	 */
	private	static String getAppIcon(String fileName, String title)
	{
		return String.format("-Xdock:icon=%s/%s -Xdock:name=%s", resDir, fileName, title);
	}
	
	private static String getAppInstUp()
	{
		String[] requiredFiles = {"runShellAutoUp.jar"};
		String mainClass = "RunShellAutoUp";

		return getAppCmd(requiredFiles, "", mainClass);
	}

	private static String getAppRemoteCall()
	{
		String [] rc_default_jars = {
				"startup.jar",
				"commons-logging-1.2.jar",
				"commons-codec-1.9.jar",
				"httpclient-4.5.3.jar",
				"httpcore-4.4.6.jar",
				"httpmime-4.5.3.jar"
		};
		
		String appIcon = getAppIcon("autoup.icns", "RemoteCall-AutoUp");
		String mainClass = "RemoteCall";

		return getAppCmd(rc_default_jars, appIcon, mainClass);
	}
	
	private static String getAppAgent(String cmdline)
	{
		String[] rclient_requiredFiles = {
				"agent.jar",
				"agent_res.jar",
				"core_commands.jar",
				"equinox_common.jar",
				"jface_3_3_1.jar",
				"httpmime-4.5.3.jar",
				"eawt.jar",
				"commons-logging-1.2.jar",
				"swt_mac.jar",
				"json-simple-1.1.1.jar",
				"macutil.jar",
				"httpclient-4.5.3.jar",
				"httpcore-4.4.6.jar",
				"commons-codec-1.9.jar"
		};

		// SWT on macOS needs the UI on the process's first thread, which -XstartOnFirstThread
		// provides; it is put after the Dock options.
		String exOption = getAppIcon("agent.icns", "RemoteCall_Agent") + " -XstartOnFirstThread";
		
		StringBuilder sb = new StringBuilder();
		sb.append(getAppCmd(rclient_requiredFiles,exOption,"Launcher"));
		// The caller's arguments go after the finished command instead of through exArg, which
		// puts them in the same place, after the main class.
		sb.append(" ").append(cmdline);
		
		return sb.toString();
	}


	private static String getAppViewer(String cmdline)
	{
		String []files = {
				"viewer.jar",
				"viewer_res.jar",
				
				"jst.jar", 
				"commons-codec-1.9.jar", 
				"commons-logging-1.2.jar", 
				"httpclient-4.5.3.jar", 
				"httpcore-4.4.6.jar",
				"httpmime-4.5.3.jar",				
				"json-simple-1.1.1.jar",
				"rc45jni.jar"
		};
		
		// Sets the heap to 128 MB at start and at most 512 MB, ahead of the Dock options.
		String exOpt = "-Xms128m -Xmx512m" +" "+ getAppIcon("RemoteCallViewer.icns", "RemoteCallViewer");
		
		return getAppCmd(files,exOpt,"JavaViewerx",cmdline);

	}

	private static String getAppLauncher(int launcherMode)
	{
		String []files = {
				 "swt_mac.jar"
		};
		
		String exOpt = "-XstartOnFirstThread";
	
		// The mode number becomes the single program argument after the Launcher class.
		return getAppCmd(files,exOpt,"Launcher",String.valueOf(launcherMode));			
	}

	public static String getAppModal(String cmdline)
	{
		String []files = {				
				
			"modalswt.jar",
			"modalswt_res.jar",
			
			"swt_mac.jar",
			"json-simple-1.1.1.jar",
			"jface_3_3_1.jar",
			"equinox_common.jar",
			"core_commands.jar",
			"commons-codec-1.9.jar"
			
		};
		
		String exOpt = "-XstartOnFirstThread";
		return getAppCmd(files,exOpt,"Launcher",cmdline);			
	}

	public static String getAppChat(String cmdline)
	{
		String []files = {				
				
			"chat.jar",
			"chat_res.jar",
			
			"swt_mac.jar",
			"json-simple-1.1.1.jar",
			"jface_3_3_1.jar",			
			"jst.jar",
			"equinox_common.jar",
			"core_commands.jar",
			"commons-logging-1.2.jar",
			
			"commons-codec-1.9.jar",
			"httpclient-4.5.3.jar",
			"httpcore-4.4.6.jar", 
			"httpmime-4.5.3.jar"
		};
		
		String exOpt = "-XstartOnFirstThread " + getAppIcon("RemoteCallViewer.icns", "RemoteCallChat");

		return getAppCmd(files,exOpt,"Launcher",cmdline);			
	}
	
	/**
	 * Uses the macOS open command on the installed bundle rather than a java command line.
	 */
	public static String getAppPlayer()
	{
		String osxOpen = "open /Applications/Acme/RemoteCall/RSPlayer.app";
		
		return osxOpen;
	}

	private static String getAppPlayerJava()
	{
		String []files = {
				"rsplayer.jar"				
		};
		
		String exOpt = "-Xms128m -Xmx512m" +" "+ getAppIcon("RSPlayer.icns", "RSPlayer");
		
		// An empty exArg leaves one trailing space after the main class.
		return getAppCmd(files,exOpt,"RSPlayer","");		
	}

	private static String getAppRemoteCallForLaunch()
	{
		String osxOpen = "open /Applications/Acme/RemoteCall/RemoteCall.app";
		
		return osxOpen;		
	}
	
	/**
	 * Maps a file name to its install directory by name or extension; an unknown extension is
	 * logged and gives null, and getVersion(String) then builds a path that starts with "null/".
	 */
	private static String getModulePath(String filename)
	{
		String path = null;

		if( filename.equals(versionInfoName) ) 
		{
			path = confDir;
		}	 
		else if( filename.endsWith(".jnilib") || filename.endsWith(".dylib") )
		{
			path = libDir;
		} 
		else if( filename.endsWith(".jar") )
		{
			path = libDir;
		}
		else if( filename.endsWith(".icns") )
		{
			path = resDir;
		} 
		else {
			System.out.println("Cannot decide module path : " + filename);
		}		
		
		return path;
		
	}
	
	/**
	 * Finds the jar the class was loaded from and reads its manifest. Loaded from a jar, the
	 * resource file looks like "file:/p.jar!/a/B.class"; the suffix "/a/B.class" has 10
	 * characters, so with a length of 22 the index is 22-10-1 = 11, which is the '!'.
	 */
	private static String getVersion(Class classinqury)
	{
		String version = "UNKNOWN";
				
		// A missing resource URL or manifest shows up as a NullPointerException, which is caught,
		// so the method returns "UNKNOWN".
		try {
			String className = classinqury.getName();
			
			String currentClassFile = "/" + className.replace('.', '/') + ".class";
			
			URL url = classinqury.getResource(currentClassFile);
			
			String resourceFile = url.getFile();
			
			int suffixLength = currentClassFile.length();
			
			int charAtIndex = resourceFile.length() - suffixLength - 1;
			

			char bangChar = '!';
			// A class loaded from a plain directory has no '!' at that spot, so the version stays
			// "UNKNOWN"; the > 0 test rules out very short paths.
			if( charAtIndex > 0 && resourceFile.charAt(charAtIndex) == bangChar)
			{
				String jarFileName = resourceFile.substring(0, charAtIndex);
				
				// JarFile needs a file-system path, so the URL's "file:" scheme is cut off,
				// turning "file:/p.jar" into "/p.jar".
				if( jarFileName.startsWith("file:") )
				{
					jarFileName = jarFileName.substring("file:".length());
				}				
				
				JarFile jFile = new JarFile(jarFileName);
				
				Manifest manifest = jFile.getManifest();
				
				Attributes atts = manifest.getMainAttributes();
				
				// This can be null if the manifest has no such attribute, and null is then
				// returned.
				version = atts.getValue("Implementation-Version");
			}
			
			
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		
		return version;
	}
	
	/**
	 * Returns "0.0" when the jar can't be opened, and null when it opens but its manifest has no
	 * Implementation-Version.
	 */
	public static String getVersion(String filename)
	{
		String version = null;
		
		try {
			StringBuilder sb = new StringBuilder();
			sb.append(getModulePath(filename)).append("/").append(filename);

			JarFile jfile = new JarFile(sb.toString());
			version = manifestVersion(jfile);
			
			return version;
		} catch (IOException e) {
			e.printStackTrace();
			return "0.0";
		}
	}
	
	/**
	 * Checks both the manifest and its main attributes for null, so a jar without a manifest gives
	 * null instead of an exception.
	 */
	private static String manifestVersion(JarFile jfile) throws IOException
	{
		String version = null;
		
		Manifest manifest = jfile.getManifest();

		if( manifest != null )
		{
			Attributes atts = manifest.getMainAttributes();
			if( atts != null )
			{
				version = atts.getValue("Implementation-Version");
			}
		}
		
		return version;
	}
	
    private static boolean isUpdatePending()
    {
       	// Checks a fixed path under the tmp directory, written out in full instead of built from
       	// tmpDir.
       	File f = new File("/acme/tmp/.update");
	   	
		return f.exists();	
    }

    public static boolean hasLogFile()
    {
       	File f = new File("/acme/tmp/.log");
	   	
		return f.exists();	
    }

    private static boolean isRerunPending()
    {
    	// Tests the same path that createRerunFlag creates and deleteRerunFlag removes.
    	File f = new File(rerunFlagPath);
	   	
		return f.exists();
    }
    
    private static void deleteRerunFlag()
    {
    	File f = new File(rerunFlagPath);
    	
    	f.delete();
    }
    
    private static void createRerunFlag()
    {
    	try {
    		File f = new File(rerunFlagPath);
			// createNewFile does nothing when the flag already exists, so calling this twice is
			// harmless.
			f.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    
    private static String getLogPath()
    {
    	return "/acme/tmp/.log";
    }
    
    private static String bytesToHex(byte[] in) {
    	return bytesToHexRange(in, 0, in.length);
    }

    /**
     * Writes each byte as two upper-case hex digits plus a space, so {0x0A, (byte)0xFF} gives "0A
     * FF ".
     */
    public static String bytesToHexRange(byte[] in, int offset, int count)
    {
        StringBuffer sb = new StringBuffer();
        try {
	        for (int i = 0; i < count ; i++) {
	        	// %02X on a Byte prints its unsigned value, so a negative byte such as -1 comes
	        	// out as "FF" and not as a sign-extended number.
	        	sb.append(String.format("%02X ", in[i]));
	        }        
        } catch (ArrayIndexOutOfBoundsException e) {
        	e.printStackTrace();
        }
        return sb.toString();
    }
	
	/////////////////////////////////////////////////////////////////////////
	
	int mode = ClipboardFlavor.GET;
	/**
	 * Base URL; buildRequestUrl adds the query string to it for GET.
	 */
	String url = null;
	
	/**
	 * Raw maps: params and headers must hold String keys and values and files String keys with
	 * File values, because every reader casts them unchecked.
	 */
	Map params = new HashMap();
	Map headers = new HashMap();
	Map files = new HashMap();
	
	/**
	 * Set to true only by setProxy with a non-empty host and port; in both request loops it picks
	 * openProxyRequest over openDirectConnection.
	 */
	boolean useProxy = false;
	String proxyHost = "", proxyPort = "", proxyUser = "", proxyPassword = "";
	
	private HttpHelper(String url)
	{
		this(ClipboardFlavor.GET,url,HttpMethod.XML);
	}
	
	private HttpHelper(int mode,String url)
	{
		this(mode,url,HttpMethod.XML);
	}
	
	/**
	 * Every instance sends User-Agent, gzip Accept-Encoding, the default locale's language code
	 * such as "en", and Connection: close; kind then picks an XML or JSON Accept value.
	 */
	public HttpHelper(int mode,String url, int kind)
	{
		this.mode = mode;
		this.url = url;	
		headers.put("User-Agent", userAgentName);
		headers.put("Accept-Encoding", "gzip");
		headers.put("Accept-Language", Locale.getDefault().getLanguage() );
		headers.put("Connection", "close");
		// A kind other than the three handled here leaves no Accept header.
		switch(kind)
		{			
		case HttpMethod.XML:
			headers.put("Accept", "application/xml, */*");
			break;
		
		case HttpMethod.JSON:
		case HttpMethod.JSON_ALT:
			headers.put("Accept", "application/json, */*");
			break;
		}
	}

	/**
	 * A second call with the same name replaces the first value. For GET the pairs go into the
	 * query string, for POST into the body.
	 */
	public void addParam(String name, String value)
	{
		params.put(name,value);
	}
	
	
	/**
	 * addFile for POST
	 * @param name
	 * @param file
	 */
	public void addFile(String name, File file)
	{
		// Adding any file makes openDirectConnection switch to POST, and both paths then send a
		// multipart body.
		files.put(name,file);
	}


	/**
	 * For POST it sets Content-Type, opens the connection, copies every header and writes the
	 * body; for GET it only connects. Either way the status is read by the caller.
	 */
	final HttpURLConnection openDirectConnection(String url) throws IOException
	{
		System.out.println("DIRECT: "+url);
		
		// This changes the instance's mode for good, so a later buildRequestUrl on it leaves out
		// the query string.
		if( files.size() > 0 )
			mode = ClipboardFlavor.POST; 
		
		boolean hasParam = mode == ClipboardFlavor.POST; // POST
		boolean hasFiles = false;
		String boundary = "";
		if( hasParam )
		{
			hasFiles = files.size() > 0;
			
			if(hasFiles)
			{
				boundary = createBoundary(); 
				String contentHeader = multipartContentType+boundary;
				// The header is kept in the shared map; openProxyRequest removes it again because
				// its entity supplies its own.
				headers.put("Content-Type", contentHeader);
			}
			else
			{
				headers.put("Content-Type", formContentType);
			}
		}
		
		URL urlObj = new URL(url);
		
		HttpURLConnection conn = (HttpURLConnection)urlObj.openConnection();
		
		// methodName gives "" for any other mode, and setRequestMethod rejects that with a
		// ProtocolException, which the callers catch as an IOException.
		String method = methodName(mode);

		conn.setRequestMethod(method);

		for(Iterator it = headers.entrySet().iterator();it.hasNext(); )
		{
			Map.Entry kv = (Map.Entry)it.next();
			conn.addRequestProperty((String)kv.getKey(), (String)kv.getValue() );
		}
				
		conn.setDoInput(true);

		if( hasParam )
		{
			conn.setDoOutput(true);
		
			// The form string is built and logged on the multipart branch too, but there only
			// writeMultipart's output is sent.
			String str_param = encodeParams(params);
			
			System.out.println("Param= "+str_param);
					
			OutputStream out = conn.getOutputStream();
			
			if( hasFiles )
			{
				writeMultipart(out, boundary);
			}
			else
			{
				out.write(str_param.getBytes(Consts.UTF_8));
			}
			// The body is flushed but the stream stays open; the caller's getResponseCode finishes
			// the exchange.
			out.flush();
		}
		else
		{
			conn.setDoOutput(false);
			
			// GET has no body, so the connection is opened here before the caller asks for the
			// status.
			conn.connect();	
		}
		
		return conn;
	}
	
	/**
	 * Builds a new HttpClient with the proxy credentials, splits the URL into an HttpHost and a
	 * path, and sends a GET or a POST with an entity from buildEntity through the configured
	 * proxy.
	 */
	final CloseableHttpResponse openProxyRequest(String url) throws IOException
	{
		System.out.println("PROXY : "+String.format("%s:%s@%s:%s", proxyUser, "****", proxyHost, proxyPort));
	
		// A non-numeric proxyPort throws NumberFormatException, which both request loops catch and
		// log as a failed attempt.
		int port = Integer.parseInt(proxyPort,10);
		
		CredentialsProvider credsProvider = new BasicCredentialsProvider();

		credsProvider.setCredentials( new AuthScope(proxyHost, port), new UsernamePasswordCredentials(proxyUser,proxyPassword));
		credsProvider.setCredentials( new AuthScope(proxyHost, port), new NTCredentials(proxyUser,proxyPassword,"","") );

		CloseableHttpClient client = HttpClients.custom().setDefaultCredentialsProvider(credsProvider).build();

        // Because the request is sent to an explicit HttpHost, only the path part, query included,
        // becomes the request URI.
        String[] urlTokens = splitUrl(url);
        String protocol = urlTokens[0];
        String targetHost = urlTokens[1];
        int targetPort = Integer.parseInt( urlTokens[2], 10);
        String targetPath = urlTokens[3];
        HttpHost target = new HttpHost(targetHost, targetPort, protocol);
        HttpHost proxy = new HttpHost(proxyHost, port);
        
        // Basic, Digest and NTLM are the preferred schemes for target authentication, and the
        // proxy is set on each request's config, not on the client.
        RequestConfig requestConfig = RequestConfig.custom()
        		.setTargetPreferredAuthSchemes(Arrays.asList(AuthSchemes.BASIC, AuthSchemes.DIGEST, AuthSchemes.NTLM))
        		.setProxy(proxy).build();
			
        
        boolean hasParam = mode == ClipboardFlavor.POST; // POST
        
        HttpRequestBase httpReq = null;
        
        if( hasParam )
        {
			HttpPost postMethod = new HttpPost(targetPath);
			
	        HttpEntity reqEntity = buildEntity(params,files);
	                
	        postMethod.setEntity(reqEntity); 
	        
	        // The entity carries its own Content-Type, including any multipart boundary, so a
	        // value left by openDirectConnection is removed to avoid sending two.
	        headers.remove("Content-Type");
	        
			httpReq = postMethod;
        }
        else
        {			 
			HttpGet getMethod = new HttpGet(targetPath);

			httpReq = getMethod;
        }
        
		// This replaces the constructor's "close" in the shared map, so later direct requests from
		// this instance send keep-alive as well.
		headers.put("Connection", "keep-alive");
        
		for(Iterator it = headers.entrySet().iterator(); it.hasNext(); )
		{
			Map.Entry kv = (Map.Entry)it.next();
			httpReq.addHeader((String)kv.getKey(), (String)kv.getValue());
		}
			
        httpReq.setConfig(requestConfig);
       
        CloseableHttpResponse httpRsp = client.execute(target, httpReq);
        
        return httpRsp;
	}
 
	/**
	 * Opens the body stream, unzips it when Content-Encoding is gzip, and decodes it with the
	 * charset from Content-Type, UTF-8 by default, reading 1024 chars at a time.
	 */
	private static String readResponse(HttpURLConnection conn) throws IOException
	{
		InputStream in = conn.getInputStream();

		// Only gzip is unwrapped; any other encoding is read as it is.
		boolean isGzip = isGzip(conn.getHeaderField("Content-Encoding"));
		if(isGzip) {
			in = new GZIPInputStream(in);
		}

		String charset = "UTF-8";
		
		String contentType = conn.getHeaderField("Content-Type");
		
		Charset charset2 = detectCharset(contentType,charset);
		InputStreamReader reader = new InputStreamReader(in,charset2);
        char buf[] = new char[1024];
        int count;
        StringBuffer contents = new StringBuffer();
        while((count = reader.read(buf)) > 0)
        {					
				contents.append(new String(buf,0,count) );
        }
        
        return contents.toString();
	}
	
	/**
	 * 실행
	 * @return
	 */
	public String requestText()
	{
		// Sends the request, up to maxRetries times, and returns the body of the first 200
		// response as text. A failure, a non-200 code or an exception only logs and moves on to
		// the next attempt.
		HttpURLConnection conn = null;
		
		String readContents = "";
		int retryCount = 1;
		boolean retry = true;
		
		// Built once; only a redirect changes request_url, and the next attempt then uses the new
		// value.
		String request_url = buildRequestUrl();
		
		System.out.println("Request URL="+request_url);
		System.out.println("Retry count : "+retryCount+" / "+maxRetries);

		// With maxRetries 3: after try 1 the test is 1<3, after try 2 it is 2<3, after try 3 it is
		// 3<3 and the loop ends, so there are at most 3 tries, and retry turns false only on a
		// 200.
		do{
			
			if( useProxy )
			{
				try {
					
					CloseableHttpResponse resp = openProxyRequest(request_url);

					int responseCode = resp.getStatusLine().getStatusCode();
					if( responseCode == 200 )
					{
						// The proxy path decodes as UTF-8 no matter what Content-Type says, unlike
						// readResponse on the direct path.
						readContents = EntityUtils.toString(resp.getEntity(), "UTF-8");
						
						retry = false;
					}
					else if( isRedirect(responseCode) )
					{
						// A redirect without a Location header leaves the URL as it was, so the
						// next attempt asks for the same one.
						Header[] headers = resp.getHeaders("Location");
						
						if( headers != null && headers.length > 0 )
						{
							Header loc = headers[0];
							String newUrl = loc.getValue();
							
							request_url = newUrl;
							
							System.out.println("Redirect to "+newUrl);
						}
					}
					else 
					{
						System.err.println("HTTP Response code="+responseCode);
					}
					
				}catch ( NumberFormatException e)
				{
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			else
			{
				try {
					conn = openDirectConnection(request_url);
					
					int responseCode;
					if( (responseCode = conn.getResponseCode()) == 200 )
					{
						readContents = readResponse(conn);
		        
						retry = false;
					}
					else if( isRedirect(responseCode) )
					{
						// Location is taken as given; the next attempt opens it as a new URL.
						String newUrl = conn.getHeaderField("Location");
						
						if( newUrl != null )
						{
							request_url = newUrl;
							System.out.println("Redirect to "+newUrl);
						}
					}
					else {
						System.err.println("HTTP Response = "+responseCode);
					}
					
				} catch (IOException e) {
					e.printStackTrace();
				}	
			}
			
		}while( retry && retryCount++ < maxRetries );
		
		System.out.println("RESPONSE="+readContents);

		// Returns "" when no attempt got a 200.
		return readContents;
	}
	
	/**
	 * 파일에 저장	
	 * @param file
	 * @return
	 */
	public boolean downloadToFile(File file)
	{	
		// Sends the request like requestText but writes a 200 body to file and returns true only
		// when some attempt reached that point. FileOutputStream creates or truncates the file
		// only once a 200 has come back.
		FileOutputStream os = null;
		HttpURLConnection conn = null;
		long savedLength = 0;
		
		boolean retry = true;
		int tryCount = 1;
		
		String request_url = buildRequestUrl();
		
		System.out.println("Request URL="+request_url+" to File="+file.getAbsolutePath() );
		
		// The <= test allows tries 1 to 4: the loop goes on after 1<=3, 2<=3 and 3<=3 and stops on
		// 4<=3.
		do
		{
			if( tryCount != 1 )
			{
				System.out.println("Retry = "+tryCount+" / "+maxRetries);
			}
			
			if( useProxy )
			{
				try {
					
					CloseableHttpResponse resp = openProxyRequest(request_url);

					int responseCode = resp.getStatusLine().getStatusCode();
					if( responseCode == 200 )
					{
						// The proxy branch holds the whole body in memory before writing, while
						// the direct branch streams it in 1024-byte chunks.
						byte[] buffer = EntityUtils.toByteArray(resp.getEntity());
				        os = new FileOutputStream(file);
						os.write(buffer);
						os.flush();
						
						savedLength += buffer.length;
						
						retry = false;
					}
					else if( isRedirect(responseCode) )
					{
						Header[] headers = resp.getHeaders("Location");
						
						if( headers != null && headers.length > 0 )
						{
							Header loc = headers[0];
							String newUrl = loc.getValue();
							
							System.out.println("Redirect to "+newUrl);
							
							request_url = newUrl;
						}
					}
					else 
					{
						System.err.println("HTTP Response code="+responseCode);
					}
					
				}catch ( NumberFormatException e)
				{
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			else
			{
				try {
					conn = openDirectConnection(request_url);
					
					int responseCode;
					if( (responseCode =conn.getResponseCode()) == 200 )
					{
						byte buffer[] = new byte[1024];
						
						InputStream in = conn.getInputStream();
						
				        os = new FileOutputStream(file);

				        int count = 0;
				        // Bytes are written as they arrive, so savedLength keeps the bytes written
				        // across all attempts.
				        while((count = in.read(buffer)) > 0)
				        {
				        	os.write(buffer,0,count);
				        	savedLength += count;
				        }

				        os.flush();
				        
						retry = false;
					}
					else if( isRedirect(responseCode) )
					{
						String newUrl = conn.getHeaderField("Location");

						if( newUrl != null )
						{
							System.out.println("Redirect to "+newUrl);
							
							request_url = newUrl;
						}
					}
					else {
						System.err.println("HTTP Response = "+responseCode);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}	
			}
			
		} while( retry && tryCount++ <= maxRetries);
		
		System.out.println("SaveToFile length = "+savedLength);
		// os is set only after a 200 response, so a null stream means no attempt reached the body.
		// A failed first try followed by a successful retry leaves the earlier stream unset, and
		// only the last opened stream is closed here. When no try completed, the file is incomplete.
		if( os == null )
		{
			return false;
		} else {
			try {
				os.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// retry is false exactly when an attempt wrote a 200 body.
		return !retry;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	private static HttpEntity buildEntity(Map params, Map files)
	{
		
		// Returns a multipart entity when files are present, with each parameter as a UTF-8
		// text/plain part followed by one part per file; otherwise it returns a UTF-8 url-encoded
		// form of params.
		HttpEntity entity = null;

		boolean hasFiles = files != null && files.size() > 0;
		
		if(hasFiles)
		{
			MultipartEntityBuilder builder = MultipartEntityBuilder.create();
			
			builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

			if(params != null)
			{
				for(Iterator it = params.entrySet().iterator(); it.hasNext(); )
				{
					Map.Entry param = (Map.Entry)it.next();
					
					StringBody bodyValue = new StringBody((String)param.getValue(),ContentType.create("text/plain", Consts.UTF_8));
					
					builder.addPart((String)param.getKey(), bodyValue );	
				}
			}
			
			for(Iterator it = files.entrySet().iterator(); it.hasNext(); )
			{
				Map.Entry param = (Map.Entry)it.next();
				
				// Each file is sent as application/octet-stream under its map key, and FileBody
				// uses the File's name as the filename.
				FileBody fileValue = new FileBody((File)param.getValue(),ContentType.DEFAULT_BINARY);
				
				builder.addPart((String)param.getKey(), fileValue);	
			}
			
			entity = builder.build();
		}
		else
		{		
			// This branch reads params without a null check; both callers pass the instance's map,
			// which is never null.
			List parameters = new ArrayList();
			for(Iterator it = params.entrySet().iterator();it.hasNext(); )
			{
				Map.Entry kv = (Map.Entry)it.next();
				parameters.add(new BasicNameValuePair( (String)kv.getKey(), (String)kv.getValue()) );
			}
			
			entity = new UrlEncodedFormEntity(parameters,Consts.UTF_8);
		}
		
		return entity;
	}
	
	/**
	 * Asks AutoProxyOnMac for the proxy of the target URL and hands the result to setProxy, so an
	 * empty host or port leaves the direct path in use. EndAutoProxy is called only after all four
	 * values have been read.
	 */
	public void applyAutoProxy(String targeturl)
	{
	    AutoProxyOnMac mac = new AutoProxyOnMac();

	    mac.GetAutoProxy(targeturl);

	    setProxy(mac.GetProxyAddr(),mac.GetProxyPort(),mac.GetUsername(),mac.GetPassword() );

	    mac.EndAutoProxy();		
	}
	
	/**
	 * Ignores the call unless host and port are both non-empty; user and password are stored as
	 * given, null included.
	 */
	public void setProxy(String host, String port, String user, String password)
	{
		if( host == null || host.length() <= 0 || port == null || port.length() <= 0 )
		{
			return;
		}
		
		proxyHost = host;
		proxyPort = port;
		
		proxyUser = user;
		proxyPassword = password;
		
		useProxy = true;
	}
	
	/**
	 * For GET with params {q="a b"} it returns url + "?q=a+b"; with no params, or for any other
	 * mode, it returns url unchanged.
	 */
	String buildRequestUrl()
	{
		if( mode == ClipboardFlavor.GET )
		{
			String str_param = encodeParams(params);
			if( str_param != null && str_param.length() > 0 )
			{
				return url + "?" + str_param;
			} else {
				return url;
			}
			
		} else { // POST
			return url;
		}		
	}
	
	/**
	 * Reads only the first parameter after ';'. For "text/plain; format=flowed; charset=x" the
	 * text "format=flowed; charset=x" has the key "format", so the default is kept; with no ';',
	 * as in "application/json", the default is kept as well.
	 */
	private static Charset detectCharset(String contentType, String defaultCharset)
	{
		String charset = defaultCharset;
		
		int charsetIndex = -1;
		if( contentType != null && (charsetIndex = contentType.indexOf(';')) >= 0 )
		{
			// Only the text after the first ';' is examined, trimmed and lowercased, so both
			// "text/html; charset=EUC-KR" and "text/html;charset=utf-8" are picked up.
			String charsetStr = contentType.substring(charsetIndex+1).trim().toLowerCase();
			
			int equalIndex = -1;
			// > 0 also rejects a leading '=' that has no key.
			if( (equalIndex = charsetStr.indexOf('=')) > 0 )
			{
				String key = charsetStr.substring(0, equalIndex);
				
				if( "charset".equals(key) )
				{
					String val = charsetStr.substring(equalIndex+1);
					
					charset = val;
				}
				
			}
			
		}
 
		System.out.println("Detecting charset: "+contentType+" --> "+charset);

		Charset charset2;
		try {
			charset2 = Charset.forName(charset);
		} catch (IllegalArgumentException e) {
			// an unknown or quoted name keeps the default
			charset2 = Charset.forName(defaultCharset);
		}
		
		return charset2;
	}
	
	/**
	 * Splits a URL into protocol, host, port and path as strings. A scheme with host h and port
	 * 8443 gives {scheme, "h", "8443", "/rest"}; with no "://" the protocol is "http".
	 */
	private static String[] splitUrl(String url)
	{
        // extract protocol, host, port (optional), and path from url
        String protocol = "", host = "", sport = "", path = "";
        int endIdx;

        if (url != null) {
            endIdx = url.indexOf("://");
            if (endIdx == -1) {
                protocol = "http";
            } else {
                protocol = url.substring(0, endIdx);
                url = url.substring(endIdx + 3);
            }

            endIdx = url.indexOf('/');
            String hostport;
            if (endIdx == -1) {
                hostport = url;
                // With no slash after the host, the path is "/".
                path = "/";
            } else {
                hostport = url.substring(0, endIdx);
                path = url.substring(endIdx);
            }

            endIdx = hostport.indexOf(':');
            if (endIdx == -1) {
                host = hostport;
                // When no port is written, https gets "443" and any other protocol "80".
                if ("https".equals(protocol)) {
                    sport = "443";
                } else {
                    sport = "80";
                }
            } else {
                host = hostport.substring(0, endIdx);
                sport = hostport.substring(endIdx+1);
            }
        }
        
        // A null url gives four empty strings, and parsing the empty port in openProxyRequest then
        // throws NumberFormatException.
        return new String[]{protocol, host, sport, path};		
	}
	
	
	
	private static boolean isGzip(String encoding) {
		// Trims and lowercases first, so " GZIP " matches but "x-gzip" does not.
		return encoding != null && "gzip".equals(encoding.trim().toLowerCase());
	}
	
	/**
	 * Turns the mode constant into an HTTP verb; any other value gives "".
	 */
	private static String methodName(int flavor)
	{
		
		switch( flavor ) 
		{
		case ClipboardFlavor.GET:return "GET";
		case ClipboardFlavor.POST:return "POST";
		}
		
		return "";		
	}

	/**
	 * Joins key=value pairs with '&' in map iteration order; values are URL-encoded in UTF-8, keys
	 * are not. {a="x y", b=null} gives "a=x+y&b=null" in some order.
	 */
	private static String encodeParams(Map params)
	{
		StringBuffer sb = new StringBuffer();
		for(Iterator it = params.entrySet().iterator();it.hasNext(); )
		{
			Map.Entry kv = (Map.Entry)it.next();

			String value = (String)kv.getValue();
			// A null value is sent as the literal text "null".
			if( value == null ) value = "null"; 

			try {
				sb.append( (String)kv.getKey() ).append("=").append( URLEncoder.encode(value, "UTF-8")).append("&");
			} catch (UnsupportedEncodingException e) {
				System.out.println("ERR PARAM : "+ (String)kv.getKey()+"="+(String)kv.getValue());
				e.printStackTrace();
			}
		}
		
		String str_param = sb.toString();
		// Removes the last '&'; an empty map gives "".
		if(str_param.endsWith("&")) 
		{
			str_param = str_param.substring(0,str_param.length()-1);
		}
		return str_param;		
	}
		
	/**
	 * 301, 302, 307 and 308 count as redirects; 303 and any other code do not.
	 */
	private static boolean isRedirect(int responseCode) {
		switch(responseCode)
		{
		case HttpURLConnection.HTTP_MOVED_PERM:
		case HttpURLConnection.HTTP_MOVED_TEMP:
		case 307:
		case 308:return true;
		default:
			return false;
		}		
	}
	
	/**
	 * A fixed 29-character prefix plus 10 random letters or digits makes a 39-character boundary.
	 */
	static String createBoundary() 
    {
		StringBuffer bound = new StringBuffer();
		
		bound.append("----------HttpHelperBoundary_");
        
		String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		
        for (int i = 0; i < 10; i++) 
        {
            // (int)(Math.random()*100) lies in 0..99, and % 62 brings it into the 0..61 index
            // range of chars.
            int ch = (int) (Math.random() * 100) % chars.length(); // 0 ~ (chars.length() -1)
            bound.append(chars.charAt(ch));
        }
        
        return bound.toString();
    }	
			

	/**
	 * Writes each parameter part and then each file part, each starting with "--" plus boundary
	 * and CRLF, then its headers, a blank line, the content and CRLF, and ends with "--boundary--"
	 * and CRLF.
	 */
	private void writeMultipart(OutputStream out, String boundary) throws IOException
	{
		byte[] crlf_bytes = crlf.getBytes();
		
		byte[] boundary_bytes = ("--"+boundary).getBytes();
		
		for(Iterator it = params.entrySet().iterator(); it.hasNext(); )
		{
			Map.Entry kv = (Map.Entry)it.next();
			String value = (String)kv.getValue();
			
			if( value == null ) value = "null";
				
			// boundary
			out.write(boundary_bytes);
			out.write(crlf_bytes);
			// Header lines are encoded with the platform default charset by getBytes(); only the
			// value is forced to UTF-8.
			out.write(("Content-Type: text/plain; charset=UTF-8"+crlf).getBytes());
			out.write(("Content-Disposition: form-data; name=\""+(String)kv.getKey()+"\""+crlf).getBytes());
			out.write(crlf_bytes);
			out.write(value.getBytes(Charset.forName("UTF-8")));
			out.write(crlf_bytes);	
		}		 
		
        //파일 전송
        String contentType = "Content-Type: application/octet-stream"+crlf;
        // The format lists filename before name, so String.format gets the file's name first and
        // the map key second.
        String disposition = "Content-Disposition: form-data; filename=\"%s\"; name=\"%s\""+crlf;
		
        int readLen;
        int buffSize = 1024 * 1024;
        // One 1 MB buffer is reused for every file.
        byte[] buffer = new byte[buffSize];
		
        for(Iterator it = files.entrySet().iterator(); it.hasNext(); )
        {
        	Map.Entry kv = (Map.Entry)it.next();

        	String disp_str = String.format(disposition, ((File)kv.getValue()).getName(), (String)kv.getKey() );
        	        	
			out.write(boundary_bytes);
			out.write(crlf_bytes);
	        out.write(contentType.getBytes());
	        out.write(disp_str.getBytes());
	        out.write(crlf_bytes);
        	
	        FileInputStream fis = new FileInputStream((File)kv.getValue());

	        // Copies the file until read returns -1 at end of file.
	        while((readLen = fis.read(buffer)) > 0 )
	        {
	        	out.write(buffer, 0, readLen);
	        }

	        fis.close();	        
			out.write(crlf_bytes);
        }
        
		// The closing delimiter has "--" on both sides of the boundary and marks the end of the
		// body.
		out.write(("--"+boundary+"--"+crlf).getBytes());
	}
	
}
