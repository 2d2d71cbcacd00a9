/*
 * Contract for checking whether an input string is supported and for parsing it, with a context,
 * into an Observable of string parse results.
 */
package cn.com.evsano.link;

import android.content.Context;

import androidx.annotation.NonNull;

import com.nio.pe.niopower.niopowerlibrary.parser.ParseResult;

import io.reactivex.Observable;

public interface InputParser {
    /**
     * 验证支持输入
     */
    boolean isSupported(String input);

    /**
     * 解析输入
     */
    @NonNull
    Observable<ParseResult<String>> parse(@NonNull Context context, String input);
}
