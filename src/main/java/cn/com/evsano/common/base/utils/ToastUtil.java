package cn.com.evsano.common.base.utils;

/**
 * The toast helper of the evsano screens: the PE one.
 */
public class ToastUtil extends com.nio.pe.lib.base.util.ToastUtil {
}
