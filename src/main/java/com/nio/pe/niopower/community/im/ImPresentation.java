/*
 * Keeps the application context in a singleton held by a nested holder class. onCreate must run
 * before getContext, otherwise getContext returns null.
 */
package com.nio.pe.niopower.community.im;

import android.app.Application;
import android.content.Context;

public class ImPresentation {
  private static ImPresentation getInstance(){
    return ImPresentation.SingletonHolder._instance;
  }

  public static void onCreate(Application app){
    // Each call replaces any context stored earlier.
    ImPresentation.getInstance().context = app;
  }

  public static Context getContext(){
    return  ImPresentation.getInstance().context;
  }

  private Context context;
  public static class SingletonHolder {
    private static ImPresentation _instance = new ImPresentation();
    private SingletonHolder(){}
  }
}
