package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates: it joins each module's DataBinderMapperImpl
 * by its package name (MergedDataBinderMapper adds the class name), so a part that is not in the build
 * yet is skipped.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  private static final String[] MODULE_PACKAGES = {
    "com.nio.pe.niopower",
    "androidx.databinding.library.baseAdapters",
    "cn.com.evsano.map",
    "com.nio.android.app.pe.widget",
    "com.nio.pe.lib.base",
    "com.nio.pe.lib.chargingsdk",
    "com.nio.pe.lib.map.api",
    "com.nio.pe.lib.map.tencent",
    "com.nio.pe.lib.resource.card",
    "com.nio.pe.lib.widget.core",
    "com.nio.pe.niopower.common",
    "com.nio.pe.niopower.commonbusiness",
    "com.nio.pe.niopower.community",
    "com.nio.pe.niopower.member",
    "com.nio.pe.niopower.myinfo",
    "com.nio.pe.niopower.niopowerlibrary",
    "com.nio.pe.niopower.oneclickpower",
  };

  DataBinderMapperImpl() {
    for (String name : MODULE_PACKAGES) {
      addMapper(name);
    }
  }
}
