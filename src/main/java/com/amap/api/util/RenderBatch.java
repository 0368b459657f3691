package com.amap.api.util;

import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import com.amap.api.maps.model.BitmapDescriptor;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Draws up to 200 copies of the icon in one call. Each corner of the template quad holds x, y, z,
 * the copy number and the texture u, v; the shader moves copy i to point i and scales the quad to
 * the icon's size on the map.
 */
final class RenderBatch {
    private static final String VERTEX_SHADER = "attribute vec4 aVertex;\n"
            + "attribute vec2 aTexCoord;\n"
            + "uniform mat4 uMVP;\n"
            + "uniform vec3 uPoints[200];\n"
            + "uniform vec2 uSize;\n"
            + "uniform float uRotate;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  float a = radians(uRotate);\n"
            + "  vec2 c = aVertex.xy * uSize;\n"
            + "  c = vec2(c.x * cos(a) - c.y * sin(a), c.x * sin(a) + c.y * cos(a));\n"
            + "  vec3 p = uPoints[int(aVertex.w)];\n"
            + "  gl_Position = uMVP * vec4(p.xy + c, p.z, 1.0);\n"
            + "  vTexCoord = aTexCoord;\n"
            + "}";
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "uniform sampler2D uTexture;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(uTexture, vTexCoord);\n"
            + "}";

    /** The program every batch draws with; cleared when the overlays are destroyed. */
    static OverlayBase holder;

    BitmapDescriptor icon;
    float[] templateVertices;
    FloatBuffer vertexBuffer;
    FloatBuffer textureBuffer;
    ShortBuffer indexBuffer;
    final int componentCount = 6;
    boolean ready;
    boolean dirty;
    int drawCount;
    int startIndex;
    private int texture;
    private final float[] mvp = new float[16];

    RenderBatch(float[] templateVertices) {
        this.templateVertices = templateVertices;
    }

    /**
     * Draws the first count points of points (x, y, z each). width and height are the icon's size
     * in map units; rotate is the map's rotation in degrees, which the icons undo to stay upright.
     */
    final void draw(float[] viewMatrix, float[] projectionMatrix, float[] points, float width, float height,
                    float rotate, float tilt, int count) {
        if (holder == null) {
            holder = new OverlayBase();
            holder.build(VERTEX_SHADER, FRAGMENT_SHADER);
            texture = 0;
        }
        if (texture == 0 && icon != null && icon.getBitmap() != null) {
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            texture = textures[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, icon.getBitmap(), 0);
        }
        Matrix.multiplyMM(mvp, 0, projectionMatrix, 0, viewMatrix, 0);
        GLES20.glUseProgram(holder.program);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniformMatrix4fv(holder.mvpHandle, 1, false, mvp, 0);
        GLES20.glUniform3fv(holder.pointsHandle, count, points, 0);
        GLES20.glUniform2f(holder.sizeHandle, width, height);
        GLES20.glUniform1f(holder.rotateHandle, -rotate);
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(holder.vertexHandle, 4, GLES20.GL_FLOAT, false, componentCount * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(holder.vertexHandle);
        vertexBuffer.position(4);
        GLES20.glVertexAttribPointer(holder.texCoordHandle, 2, GLES20.GL_FLOAT, false, componentCount * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(holder.texCoordHandle);
        indexBuffer.position(0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, count * 6, GLES20.GL_UNSIGNED_SHORT, indexBuffer);
        GLES20.glDisableVertexAttribArray(holder.vertexHandle);
        GLES20.glDisableVertexAttribArray(holder.texCoordHandle);
        vertexBuffer.position(0);
        drawCount = count;
    }
}
