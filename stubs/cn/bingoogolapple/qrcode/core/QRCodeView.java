// Stand-in for BGAQRCode's QRCodeView: opens the back camera, shows its preview and hands each preview
// frame (NV21, size from Camera.Parameters) to processData while spotting; a result stops spotting and
// goes to the delegate on the main thread.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final SurfaceView surface;
    private final ScanBoxView scanBox;
    private Camera camera;
    private Delegate delegate;
    private boolean spot;
    private Boolean dark;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scanBox = new ScanBoxView(context);
        int size = BGAQRCodeUtil.dp2px(context, 240);
        addView(scanBox, new LayoutParams(size, size, Gravity.CENTER));
    }

    /** Decodes one frame; null when nothing is found. */
    protected abstract String processData(byte[] data, int width, int height);

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBox;
    }

    public void startCamera() {
        if (camera != null) return;
        try {
            camera = Camera.open();
        } catch (Exception e) {
            camera = null;
        }
        if (camera == null) {
            if (delegate != null) delegate.onScanQRCodeOpenCameraError();
            return;
        }
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this);
        showPreview();
    }

    private void showPreview() {
        try {
            if (surface.getHolder().getSurface().isValid()) camera.setPreviewDisplay(surface.getHolder());
            camera.startPreview();
        } catch (Exception ignored) {
            // no surface yet: surfaceCreated starts the preview
        }
    }

    public void startSpotAndShowRect() {
        spot = true;
        scanBox.setVisibility(VISIBLE);
    }

    public void stopCamera() {
        spot = false;
        scanBox.setVisibility(GONE);
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!spot || data == null) return;
        Camera.Size size = camera.getParameters().getPreviewSize();
        checkBrightness(data, size.width * size.height);
        // Frames are decoded right here on the preview callback's thread, whereas the library's
        // QRCodeView hands each frame to a background task.
        final String result = processData(data, size.width, size.height);
        if (result == null) return;
        spot = false;
        main.post(() -> {
            if (delegate != null) delegate.onScanQRCodeSuccess(result);
        });
    }

    // Mean of sampled Y bytes; a change between dark and light goes to the delegate.
    private void checkBrightness(byte[] data, int pixels) {
        long sum = 0;
        int n = 0;
        for (int i = 0; i < pixels && i < data.length; i += 97, n++) sum += data[i] & 0xff;
        final boolean isDark = n > 0 && sum / n < 60;
        if (dark != null && dark == isDark) return;
        dark = isDark;
        main.post(() -> {
            if (delegate != null) delegate.onCameraAmbientBrightnessChanged(isDark);
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
            showPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
