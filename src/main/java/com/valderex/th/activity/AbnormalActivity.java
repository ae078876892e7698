package com.valderex.th.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.bridge.ResourceHelper;
import app.hook.ModuleResources;
import app.reflect2.MethodInvoker;
import app.span.TextColorizer;
import app.storage.LocalizedStrings;
import app.ui.FrameLayoutFactory;
import app.ui.HookableLifecycleHost;
import app.ui.ResourceTypes;
import clipboard.ClipboardHelper;

import com.valderex.th.R;
import com.valderex.th.ui.actionbar.ActionBar;
import com.valderex.th.ui.actionbar.ThemeDescription;
import com.valderex.th.ui.components.LayoutParamsFactory;
import com.valderex.th.ui.components.ReflectiveWidgetHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows a crash report built from the "throwable" argument, with copy, in-app share and system
 * share actions in the action bar.
 */
public final class AbnormalActivity extends HookableLifecycleHost {
	public WebView webView;

	public String crashLog;
	public String throwableText;

	/**
	 * The "throwable" entry is required: createView calls replace on it, so a missing entry fails
	 * there rather than here.
	 */
	public AbnormalActivity(Bundle args) {
		super(args);
		throwableText = args.getString("throwable");
	}

	@Override
	public final View createView(Context context) {
		final FrameLayout shadowLayout = getRootFrame();
		ActionBar.setBackButtonImage(ResourceHelper.getResourceId("ic_ab_back"), shadowLayout);
		ActionBar.enableActionBarOverlay(shadowLayout);
		ActionBar.setLayoutSubtitle(shadowLayout, LocalizedStrings.resolveString(R.string.abnormal_analysis, "AbnormalAnalysis"));
		ActionBar.setLayoutOffset(getThemeColor(ResourceTypes.actionBarLinkKey), shadowLayout);
		ActionBar.setLayoutMargin(getThemeColor(ResourceTypes.actionBarMarginKey), shadowLayout);
		ActionBar.setLayoutField(shadowLayout, new ActionBar.ActionBarMenuOnItemClick(this) {
			@Override
			public final void onItemClick(int index) {
				// -1 closes the screen; 1 to 3 match the menu item ids created in createView.
				if (index == -1) {
					AbnormalActivity.this.finishHost();
				} else if (index == 1) {
					if (ClipboardHelper.copyText(ResourceHelper.invokeString("Copy"), crashLog)) {
						ReflectiveWidgetHelper.notifyMessage(LocalizedStrings.resolveString(R.string.copy_success, "copy_success"));
					}
				} else if (index == 2) {
					// The in-app share gets at most the first 4096 characters, so a
					// 10000-character log passes only characters 0 to 4095. Copy and system share
					// use the full log.
					AbnormalActivity.this.showDialog(new AbnormalShareAlert(AbnormalActivity.this.getActivity(),
							crashLog.substring(0, Math.min(4096, crashLog.length()))).dialog);
				} else if (index == 3) {
					Intent intent = new Intent("android.intent.action.SEND");
					intent.setType("text/plain");
					intent.putExtra("android.intent.extra.TEXT", crashLog);
					// The chooser is started for result with request code 500.
					AbnormalActivity.this.getActivity().startActivityForResult(Intent.createChooser(intent, ResourceHelper.invokeString("LinkActionShare")), 500);
				}
			}
		}.target);
		FrameLayout layout = new FrameLayout(context);
		layout.setBackgroundColor(ResourceTypes.getColor(ResourceTypes.windowBackgroundKey));
		webView = new WebView(getActivity().getApplicationContext());
		if (ResourceTypes.isDarkTheme()) {
			webView.setBackgroundColor(ResourceTypes.getColor(ResourceTypes.windowBackgroundKey));
		}
		layout.addView(webView, LayoutParamsFactory.createMatchParams());
		Object actionBarMenu = ActionBar.getMenuView(shadowLayout);
		// These ids must stay in step with the branches in onItemClick.
		FrameLayoutFactory.addMenuItem(1, ResourceHelper.getResourceId("msg_copy"), actionBarMenu);
		FrameLayoutFactory.addMenuItem(2, ResourceHelper.getResourceId("media_share"), actionBarMenu);
		FrameLayoutFactory.addMenuItem(3, ResourceHelper.getResourceId("msg_shareout"), actionBarMenu);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setSupportZoom(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
		String stackTraceStr = throwableText;
		PackageManager packageManager = getActivity().getPackageManager();
		String appVersionName = "unknown";
		long appVersionCode;
		// If the package lookup fails, the name stays "unknown" and the code becomes 0.
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 1);
			appVersionName = packageInfo.versionName;
			// From API 28 the code is the long version code. Older releases use the int
			// versionCode field.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				appVersionCode = packageInfo.getLongVersionCode();
			} else {
				appVersionCode = packageInfo.versionCode;
			}
		} catch (PackageManager.NameNotFoundException e) {
			appVersionCode = 0;
		}
		SpannableStringBuilder text = new SpannableStringBuilder();
		text.append("************** Crash Head *****************\n");
		text.append("Time Of Crash       : ").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(System.currentTimeMillis())).append("\n");
		text.append("Device Manufacturer : ").append(Build.MANUFACTURER).append("\n");
		text.append("Device Model        : ").append(Build.MODEL).append("\n");
		text.append("Android Version     : ").append(Build.VERSION.RELEASE).append("\n");
		text.append("Android SDK         : ").append(String.valueOf(Build.VERSION.SDK_INT)).append("\n");
		// msgStartindex marks where the current run of label text begins. Each dark-theme span
		// ends before the next colorized value is appended, so those values keep their own colors.
		int msgStartindex = text.length();
		if (ResourceTypes.isDarkTheme()) {
			text.setSpan(new ForegroundColorSpan(-1), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		text.append("App Name            : ");
		if (ResourceTypes.isDarkTheme()) {
			text.setSpan(new ForegroundColorSpan(-1), msgStartindex, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		text.append(TextColorizer.colorize(-65536, getActivity().getApplicationInfo().loadLabel(packageManager).toString().replace("\n", " "))).append("\n");
		msgStartindex = text.length();
		text.append("App PackageName     : ");
		if (ResourceTypes.isDarkTheme()) {
			text.setSpan(new ForegroundColorSpan(-1), msgStartindex, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		text.append(TextColorizer.colorize(-65536, getActivity().getPackageName())).append("\n");
		msgStartindex = text.length();
		text.append("App VersionName     : ").append(String.valueOf(appVersionName)).append("\n");
		text.append("App VersionCode     : ").append(String.valueOf(appVersionCode)).append("\n");
		text.append("App TargetSdkVersion: ").append(String.valueOf(getActivity().getApplicationInfo().targetSdkVersion)).append("\n");
		text.append("************** Module Info ****************\n");
		text.append("Module Name         : ");
		if (ResourceTypes.isDarkTheme()) {
			text.setSpan(new ForegroundColorSpan(-1), msgStartindex, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		text.append(TextColorizer.colorize(-30720, ModuleResources.getStringById(R.string.app_name).replace("\n", " "))).append("\n");
		msgStartindex = text.length();
		text.append("Module PackageName  : ");
		if (ResourceTypes.isDarkTheme()) {
			text.setSpan(new ForegroundColorSpan(-1), msgStartindex, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		text.append(TextColorizer.colorize(-30720, "com.valderex.th")).append("\n");
		msgStartindex = text.length();
		text.append("Module VersionName  : ").append("999999999").append("\n");
		text.append("Module VersionCode  : ").append(String.valueOf(102089)).append("\n");

		text.append("************** Crash Head *****************\n");

		if (ResourceTypes.isDarkTheme()) {
			text.setSpan(new ForegroundColorSpan(-1), msgStartindex, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		text.append("\n");
		// Tabs become four spaces in both the copied text and the page.
		stackTraceStr = stackTraceStr.replace("\t", "    ");
		SpannableString ssb = new SpannableString(stackTraceStr);
		msgStartindex = ssb.length();
		ssb.setSpan(new ForegroundColorSpan(-65536), 0, msgStartindex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		text.append(ssb);
		// toString drops every span, so copy and share get plain text. The monospace span below
		// affects only the HTML page.
		crashLog = text.toString();
		text.setSpan(new TypefaceSpan("monospace"), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		String html;
		// From API 24 each line becomes its own paragraph, so the report's line breaks survive the
		// conversion.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			html = Html.toHtml(text, Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL);
		} else {
			html = Html.toHtml(text);
		}
		html = "<html><body>" + html + "</body></html>";
		// No base URL or encoding is given, so the page is loaded with the WebView defaults.
		webView.loadDataWithBaseURL(null, html, "text/html", null, null);
		return layout;
	}

	@Override
	public final ArrayList<Object> createEmptyList() {
		ArrayList<Object> list = new ArrayList();
		list.add(ThemeDescription.callTargetMethod(MethodInvoker.readField(this, "fragmentView"), ThemeDescription.flagDefault, null, null, null, null, ResourceTypes.windowBackgroundKey));
		list.add(ThemeDescription.callTargetMethod(MethodInvoker.readField(this, "actionBar"), ThemeDescription.flagDefault, null, null, null, null, ResourceTypes.actionBarBackgroundKey));
		list.add(ThemeDescription.callTargetMethod(MethodInvoker.readField(this, "actionBar"), ThemeDescription.flagLink, null, null, null, null, ResourceTypes.actionBarLinkKey));
		list.add(ThemeDescription.callTargetMethod(MethodInvoker.readField(this, "actionBar"), ThemeDescription.flagFill, null, null, null, null, ResourceTypes.actionBarFillKey));
		list.add(ThemeDescription.callTargetMethod(MethodInvoker.readField(this, "actionBar"), ThemeDescription.flagStroke, null, null, null, null, ResourceTypes.actionBarStrokeKey));
		return list;
	}


	@Override
	public final void onHostDestroy() {
		super.onHostDestroy();
		// After this runs, webView is null, and any later use of the field throws.
		webView.stopLoading();
		webView.removeAllViews();
		webView.destroy();
		webView = null;
	}
}
