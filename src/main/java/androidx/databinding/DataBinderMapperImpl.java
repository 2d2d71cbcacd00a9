package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates: it joins the module mappers by name, so a
 * part that is not in the build yet is skipped.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  private static final String[] MODULE_MAPPERS = {
    "com.nio.pe.niopower.DataBinderMapperImpl",
    "androidx.databinding.library.baseAdapters.DataBinderMapperImpl",
    "cn.com.evsano.map.DataBinderMapperImpl",
    "com.nio.android.app.pe.widget.DataBinderMapperImpl",
    "com.nio.pe.lib.base.DataBinderMapperImpl",
    "com.nio.pe.lib.chargingsdk.DataBinderMapperImpl",
    "com.nio.pe.lib.map.api.DataBinderMapperImpl",
    "com.nio.pe.lib.map.tencent.DataBinderMapperImpl",
    "com.nio.pe.lib.resource.card.DataBinderMapperImpl",
    "com.nio.pe.lib.widget.core.DataBinderMapperImpl",
    "com.nio.pe.niopower.common.DataBinderMapperImpl",
    "com.nio.pe.niopower.commonbusiness.DataBinderMapperImpl",
    "com.nio.pe.niopower.community.DataBinderMapperImpl",
    "com.nio.pe.niopower.member.DataBinderMapperImpl",
    "com.nio.pe.niopower.myinfo.DataBinderMapperImpl",
    "com.nio.pe.niopower.niopowerlibrary.DataBinderMapperImpl",
    "com.nio.pe.niopower.oneclickpower.DataBinderMapperImpl",
  };

  DataBinderMapperImpl() {
    for (String name : MODULE_MAPPERS) {
      addMapper(name);
    }
  }
}
