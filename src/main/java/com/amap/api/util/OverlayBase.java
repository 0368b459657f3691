package com.amap.api.util;

import android.opengl.GLES20;

/**
 * A linked GL program and the places of its inputs. Made on the GL thread.
 */
class OverlayBase {
    int program;
    int vertexHandle;
    int texCoordHandle;
    int mvpHandle;
    int pointsHandle;
    int sizeHandle;
    int rotateHandle;

    final void build(String vertexShader, String fragmentShader) {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, vertexShader));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader));
        GLES20.glLinkProgram(program);
        vertexHandle = GLES20.glGetAttribLocation(program, "aVertex");
        texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
        mvpHandle = GLES20.glGetUniformLocation(program, "uMVP");
        pointsHandle = GLES20.glGetUniformLocation(program, "uPoints");
        sizeHandle = GLES20.glGetUniformLocation(program, "uSize");
        rotateHandle = GLES20.glGetUniformLocation(program, "uRotate");
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
