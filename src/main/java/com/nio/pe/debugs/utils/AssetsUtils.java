/*
 * Static helpers that read app assets. loadBitmap decodes an asset into a Bitmap, and
 * readAssetText and readMockAsset read an asset's text, the latter from the mock/ folder. Each one
 * opens the asset, reads it and closes it. IOExceptions, and in the text readers any Exception,
 * are printed and swallowed. So a missing asset gives a null bitmap, and text that fails to read
 * gives an empty or partial string. Throwables that are not caught earlier close the stream and
 * are rethrown.
 */
package com.nio.pe.debugs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetsUtils {
    public static Bitmap loadBitmap(Context context, String fileName) {
        InputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            // A missing asset throws an IOException here; it is caught below, so the method
            // returns null.
            InputStream assetStream = context.getResources().getAssets().open(fileName);
            inputStream = assetStream;
            // BitmapFactory.decodeStream returns null when the data cannot be decoded, so callers
            // must handle null either way.
            bitmap = BitmapFactory.decodeStream(assetStream);
            try {
                // A failed close is only printed, and the decoded bitmap is still returned.
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
        } catch (Throwable error) {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
            throw error;
        }
        return bitmap;
    }

    public static String readAssetText(Context context, String fileName) {
        String result;
        InputStreamReader inputStreamReader = null;
        String text = "";
        BufferedReader bufferedReader = null;
        try {
            // InputStreamReader without a charset uses the platform default charset.
            InputStreamReader assetReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
            inputStreamReader = assetReader;
            bufferedReader = new BufferedReader(assetReader);
            // Lines are joined with no separator. For example, the lines "{\"a\":" and "1}" become
            // "{\"a\":1}", so line-sensitive content loses its breaks.
            while (true) {
                String readLine = bufferedReader.readLine();
                result = text;
                if (readLine == null) {
                    break;
                }
                text = text + readLine;
            }
            // result always mirrors text, so the value returned is whatever was read before the
            // loop ended or failed.
            result = text;
            try {
                inputStreamReader.close();
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                result = text;
            } catch (IOException closeError) {
                closeError.printStackTrace();
                result = text;
            }
        } catch (Throwable error) {
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
            throw error;
        }
        return result;
    }

    public static String readMockAsset(Context context, String fileName) {
        String result;
        InputStreamReader inputStreamReader = null;
        String text = "";
        BufferedReader bufferedReader = null;
        try {
            // The name is resolved under the mock folder, so readMockAsset(context, "order.json")
            // reads mock/order.json. The rest matches readAssetText, including the joined lines
            // and the error handling.
            InputStreamReader assetReader = new InputStreamReader(context.getResources().getAssets().open("mock/" + fileName));
            inputStreamReader = assetReader;
            bufferedReader = new BufferedReader(assetReader);
            while (true) {
                String readLine = bufferedReader.readLine();
                result = text;
                if (readLine == null) {
                    break;
                }
                text = text + readLine;
            }
            // Reached after the loop breaks at end of input; this result is returned even if
            // closing fails.
            result = text;
            try {
                inputStreamReader.close();
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // As in readAssetText, any Exception yields the text read so far instead of
            // propagating.
            e.printStackTrace();
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                result = text;
            } catch (IOException closeError) {
                closeError.printStackTrace();
                result = text;
            }
        } catch (Throwable error) {
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
            throw error;
        }
        return result;
    }
}
