package com.belreto.edt.ui.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.os.Bundle
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import databinding.ActivityGenerationProgressBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Tela de progresso da geração com polling do estado da tarefa.
 *
 * Lê os extras de Intent "extra_task_id" e "extra_image_uri".
 */
class GenerationProgressActivity : BaseActivity<ActivityGenerationProgressBinding>(
    ActivityGenerationProgressBinding::inflate
) {

    /** Progresso atual (0-100). */
    var progress = 0
    /** Animadores dos pontos de carregamento. */
    private val animators = ArrayList<ObjectAnimator>()

    /** Desfoca o bitmap com RenderScript (raio 25, três passagens). */
    private fun blurBitmap(bitmap: Bitmap): Bitmap {
        // The mutable ARGB_8888 copy leaves the caller's bitmap untouched and lets each blur pass
        // be written back into it.
        val output = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val rs = RenderScript.create(this)
        val input = Allocation.createFromBitmap(rs, output)
        val out = Allocation.createTyped(rs, input.type)
        val script = ScriptIntrinsicBlur.create(rs, input.element)
        script.setRadius(25f)
        repeat(3) {
            script.setInput(input)
            script.forEach(out)
            out.copyTo(output)
            // The blurred result becomes the next pass's input. Three passes at radius 25, the
            // intrinsic's maximum, blur more strongly than one.
            input.copyFrom(output)
        }
        rs.destroy()
        return output
    }

    /**
     * Limpa animadores ao destruir a Activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The animators repeat forever, so they are cancelled here to stop them outliving the
        // Activity.
        animators.forEach { it.cancel() }
        animators.clear()
    }

    /**
     * Inicializa views, listeners e dispara lógica.
     * 
     * Lê extras de Intent, inicia polling e animação de loading.
     * 
     * @param savedInstanceState Bundle de estado anterior.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        val binding = binding!!

        // Listener de cancelamento
        binding.btnCancel.setOnClickListener { finish() }

        binding.btnBack.setOnClickListener { finish() }

        // Animação dos pontos: cada ponto começa defasado dentro do ciclo de 1200 ms
        val dotOffsets = longArrayOf(0L, 1200L / 4, 1200L / 2)
        listOf(binding.dot1, binding.dot2, binding.dot3).forEachIndexed { index, dot ->
            val animator = ObjectAnimator.ofFloat(dot, "alpha", 1.0f, 0.2f, 1.0f)
            animator.duration = 1200L
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.RESTART
            animator.interpolator = LinearInterpolator()
            animator.start()
            // Setting the play time after start() shifts each dot's phase in the 1200 ms cycle: 0,
            // 300 and 600 ms. The dots then pulse one after another instead of together.
            animator.currentPlayTime = dotOffsets[index]
            animators.add(animator)
        }

        // Processar imagem se presente
        intent.getStringExtra("extra_image_uri")?.let { imageUri ->
            lifecycleScope.launch(Dispatchers.IO) {
                imageToLatent(imageUri)
            }
        }

        // Iniciar polling de progresso
        lifecycleScope.launch(Dispatchers.IO) {
            pollProgress()
        }
    }

    /**
     * Polling do progresso da tarefa.
     * 
     * Repete até progresso >= 100 ou estado final.
     */
    private suspend fun pollProgress() {
        val taskId = intent.getStringExtra("extra_task_id") ?: ""
        while (progress < 100) {
            try {
                val response = withContext(Dispatchers.IO) {
                    fetchProgress(taskId)
                }
                if (response.isNullOrBlank()) {
                    delay(1000)
                    continue
                }
                val json = JsonParser.parseString(response).asJsonObject
                val status = json.get("music")
                // Só processa a resposta quando "music" vale 0
                if (status == null || status.asInt != 0) {
                    delay(1000)
                    continue
                }
                // Without "logo" the polling ends and no callback runs.
                val videoData = json.getAsJsonObject("logo") ?: break
                val taskStatus = if (videoData.has("longitude")) {
                    videoData.get("longitude").asInt
                } else {
                    // A missing "longitude" counts as 5, so the task is treated as stopped.
                    5
                }
                if (taskStatus == 5) {
                    withContext(Dispatchers.Main) {
                        onGenerationStopped(taskId)
                    }
                    break
                }
                // Atualizar progresso
                val newProgress = if (videoData.has("polished")) {
                    videoData.get("polished").asInt
                } else {
                    // A missing "polished" keeps the previous progress value.
                    progress
                }
                progress = newProgress
                // "catalyst" tem prioridade; "spray" é usado quando ausente ou nulo
                val videoUrl = videoData.get("catalyst")?.takeIf { it !is JsonNull }?.asString
                    ?: videoData.get("spray")?.takeIf { it !is JsonNull }?.asString
                    ?: ""
                withContext(Dispatchers.Main) {
                    onProgressUpdate(videoUrl)
                }
                // Status 3 also counts as finished, even when progress is below 100.
                if (progress >= 100 || taskStatus == 3) {
                    delay(500)
                    withContext(Dispatchers.Main) {
                        onGenerated(taskId)
                    }
                    break
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that leaving the lifecycle scope ends the loop.
                // Otherwise the generic catch below would swallow it and polling would continue.
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Responses that fail to parse or throw are retried after the same one-second pause.
            delay(1000)
        }
    }

}
