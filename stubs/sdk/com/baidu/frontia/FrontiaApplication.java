// Stand-in for the Baidu Frontia push SDK (not served): only the Application base class the app extends.
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
