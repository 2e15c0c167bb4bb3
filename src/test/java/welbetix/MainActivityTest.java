/*
 * Robolectric tests that build MainActivity from its launch intent and then call the callbacks of
 * the clients it set directly, checking what they change: loaded URLs, the injected script, the
 * print capture and print jobs, the progress bar, toasts and permission prompts.
 * ShadowPrintManager keeps job names in one static list that every test shares. start and request
 * are the helpers that most tests use to get an activity and a request.
 */
package welbetix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app through its launcher intent and makes the callbacks that WebView makes, on the
 * clients that MainActivity set, so that each goes through its peer to the managed type.
 */
@org.junit.runner.RunWith (org.robolectric.RobolectricTestRunner.class)
@org.robolectric.annotation.Config (shadows = MainActivityTest.ShadowPrintManager.class)
public class MainActivityTest
{
	// Stands in for the print service: it keeps the names of the jobs sent to it.
	@org.robolectric.annotation.Implements (android.print.PrintManager.class)
	public static class ShadowPrintManager
	{
		// It is static and nothing here clears it, so the exact-list check in
		// printsWhatThePageAsksToPrint holds only while no other test finishes a capture.
		static final java.util.List<java.lang.String> jobs = new java.util.ArrayList<> ();

		@org.robolectric.annotation.Implementation
		protected android.print.PrintJob print (java.lang.String name, android.print.PrintDocumentAdapter adapter, android.print.PrintAttributes attributes)
		{
			// Only the job name is kept; no test reads the returned job, so null is enough.
			jobs.add (name);
			return null;
		}
	}

	// A permission request with a fixed origin and one video-capture resource, which records the
	// user's choice as text in answer. answer stays null until grant or deny is called.
	static class Request
		extends android.webkit.PermissionRequest
	{
		java.lang.String answer;

		public android.net.Uri getOrigin () { return android.net.Uri.parse ("http://localhost/"); }
		public java.lang.String[] getResources () { return new java.lang.String[] { RESOURCE_VIDEO_CAPTURE }; }
		/**
		 * Records only the first resource, which is the single one getResources returns.
		 */
		public void grant (java.lang.String[] resources) { answer = "granted " + resources[0]; }
		public void deny () { answer = "denied"; }
	}

	// A null data leaves the intent without a URI, which makes MainActivity fall back to its start
	// page; setup runs the activity through creation and resume, so onCreate has loaded a URL
	// before the activity is returned.
	static MainActivity start (android.net.Uri data)
	{
		android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication ();
		android.content.Intent intent = context.getPackageManager ().getLaunchIntentForPackage (context.getPackageName ());
		// Fails early if the manifest's launcher entry points anywhere but MainActivity.
		assertEquals ("welbetix.MainActivity", intent.getComponent ().getClassName ());
		return org.robolectric.Robolectric.buildActivity (MainActivity.class, intent.setData (data)).setup ().get ();
	}

	static android.webkit.WebResourceRequest request (java.lang.String url)
	{
		// Only getUrl is asked of a request.
		return (android.webkit.WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance (MainActivityTest.class.getClassLoader (), new java.lang.Class[] { android.webkit.WebResourceRequest.class }, (proxy, method, args) -> android.net.Uri.parse (url));
	}

	@Test
	public void loadsTheIntentsUrlOrTheStartPage ()
	{
		assertEquals ("http://localhost/", shadowOf (start (null).kiosk).getLastLoadedUrl ());
		// A given URI is loaded as it stands, with no fallback to the start page.
		assertEquals ("http://localhost/menu", shadowOf (start (android.net.Uri.parse ("http://localhost/menu")).kiosk).getLastLoadedUrl ());
	}

	@Test
	public void printsWhatThePageAsksToPrint ()
	{
		MainActivity activity = start (null);
		android.webkit.WebViewClient client = shadowOf (activity.kiosk).getWebViewClient ();
		client.onPageFinished (activity.kiosk, "http://localhost/");
		assertEquals ("window.print = function () { location.href = 'print:' + location.href; };", shadowOf (activity.kiosk).getLastEvaluatedJavascript ());
		// Both overloads must let ordinary URLs through, and neither creates a capture.
		assertFalse (client.shouldOverrideUrlLoading (activity.kiosk, "http://localhost/next"));
		assertFalse (client.shouldOverrideUrlLoading (activity.kiosk, request ("http://localhost/next")));
		assertNull (activity.capture);
		assertTrue (client.shouldOverrideUrlLoading (activity.kiosk, request ("print:http://localhost/bill")));
		assertEquals ("http://localhost/bill", shadowOf (activity.capture).getLastLoadedUrl ());
		assertTrue (client.shouldOverrideUrlLoading (activity.kiosk, "print:http://localhost/receipt"));
		// The capture is kept in a local because finishing its page sets the activity's field back
		// to null.
		android.webkit.WebView capture = activity.capture;
		assertEquals ("http://localhost/receipt", shadowOf (capture).getLastLoadedUrl ());
		shadowOf (capture).getWebViewClient ().onPageFinished (capture, "http://localhost/receipt");
		// One finished page gives exactly one job, named by the printed URL.
		assertEquals (java.util.List.of ("http://localhost/receipt"), ShadowPrintManager.jobs);
		assertNull (activity.capture);
	}

	@Test
	public void showsThePagesAndTheCapturesProgress ()
	{
		MainActivity activity = start (null);
		shadowOf (activity.kiosk).getWebChromeClient ().onProgressChanged (activity.kiosk, 40);
		assertEquals (40, activity.progress.getProgress ());
		// 40 is below 100, so the bar is shown.
		assertEquals (android.view.View.VISIBLE, activity.progress.getVisibility ());
		activity.print ("http://localhost/bill");
		// The capture's chrome client drives the same bar, and 100 hides it.
		shadowOf (activity.capture).getWebChromeClient ().onProgressChanged (activity.capture, 100);
		assertEquals (100, activity.progress.getProgress ());
		assertEquals (android.view.View.GONE, activity.progress.getVisibility ());
	}

	@Test
	public void refusesBadCertificatesAndShowsErrors ()
	{
		MainActivity activity = start (null);
		android.webkit.WebViewClient client = shadowOf (activity.kiosk).getWebViewClient ();
		// A one-element array, so the anonymous handler can record the call.
		boolean[] cancelled = { false };
		client.onReceivedSslError (activity.kiosk, new android.webkit.SslErrorHandler () { public void cancel () { cancelled[0] = true; } }, new android.net.http.SslError (android.net.http.SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, "https://localhost/"));
		assertTrue (cancelled[0]);
		// The toast shows the failing URL taken from the SslError.
		assertEquals ("https://localhost/", ShadowToast.getTextOfLatestToast ());
		client.onReceivedError (activity.kiosk, request ("http://localhost/"), new android.webkit.WebResourceError ()
		{
			public int getErrorCode () { return android.webkit.WebViewClient.ERROR_CONNECT; }
			public java.lang.CharSequence getDescription () { return "net::ERR_CONNECTION_REFUSED"; }
		});
		assertEquals ("net::ERR_CONNECTION_REFUSED", ShadowToast.getTextOfLatestToast ());
		client.onReceivedHttpError (activity.kiosk, request ("http://localhost/"), new android.webkit.WebResourceResponse ("text/html", "utf-8", 404, "Not Found", null, null));
		// Status code and reason phrase are joined by a space.
		assertEquals ("404 Not Found", ShadowToast.getTextOfLatestToast ());
		// The older overload with an int code shows only its description.
		client.onReceivedError (activity.kiosk, android.webkit.WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", "http://localhost/");
		assertEquals ("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast ());
	}

	@Test
	public void asksTheUserForPermissions ()
	{
		android.webkit.WebChromeClient client = shadowOf (start (null).kiosk).getWebChromeClient ();
		// Each button is paired by index with the answer it must produce: positive grants the
		// request's resources, negative denies.
		int[] buttons = { android.app.AlertDialog.BUTTON_POSITIVE, android.app.AlertDialog.BUTTON_NEGATIVE };
		java.lang.String[] answers = { "granted " + android.webkit.PermissionRequest.RESOURCE_VIDEO_CAPTURE, "denied" };
		for (int i = 0; i < buttons.length; i++) {
			Request request = new Request ();
			client.onPermissionRequest (request);
			android.app.AlertDialog prompt = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog ();
			// The message is the origin, a space, then Arrays.toString of the resources.
			assertEquals ("http://localhost/ [" + android.webkit.PermissionRequest.RESOURCE_VIDEO_CAPTURE + "]", shadowOf (prompt).getMessage ().toString ());
			prompt.getButton (buttons[i]).performClick ();
			// Runs the main looper so the button's listener has run before answer is checked.
			shadowOf (android.os.Looper.getMainLooper ()).idle ();
			assertEquals (answers[i], request.answer);
		}
		Request withdrawn = new Request ();
		client.onPermissionRequest (withdrawn);
		// A withdrawn request closes the open prompt without granting or denying, so answer stays
		// null.
		client.onPermissionRequestCanceled (withdrawn);
		assertFalse (org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog ().isShowing ());
		assertNull (withdrawn.answer);
	}

	@Test
	public void aSubclassIsNotActivatedAndReferencesStayUntilCleared ()
	{
		int[] added = { 0 };
		MainActivity_BridgeWebViewClient peer = new MainActivity_BridgeWebViewClient (start (null))
		{
			public void monodroidAddReference (java.lang.Object obj) { added[0]++; super.monodroidAddReference (obj); }
		};
		// Building the subclass made no call to monodroidAddReference.
		assertEquals (0, added[0]);
		// Clearing when nothing has been added must not throw.
		peer.monodroidClearReferences ();
		java.lang.ref.WeakReference<java.lang.Object> reference = new java.lang.ref.WeakReference<> (new java.lang.Object ());
		peer.monodroidAddReference (reference.get ());
		System.gc ();
		// While the peer holds the object, collection leaves it reachable; after clearing, the
		// weak reference empties.
		assertNotNull (reference.get ());
		peer.monodroidClearReferences ();
		System.gc ();
		assertNull (reference.get ());
	}
}
