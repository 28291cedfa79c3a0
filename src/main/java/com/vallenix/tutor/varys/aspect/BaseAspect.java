/*
 * Around-advice core shared by the aspect subclasses. It builds a CallRecord tagged with the
 * subclass's getCategory() and runs the intercepted call inside a CallTimer. It then submits the
 * record to IntrospectionCollector before returning the result or rethrowing the failure.
 */
package com.vallenix.tutor.varys.aspect;

import com.vallenix.tutor.varys.helper.CallTimer;
import com.vallenix.tutor.varys.introspection.IntrospectionCollector;
import com.vallenix.tutor.varys.model.CallRecord;
import com.vallenix.tutor.varys.model.VarysCategory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Aspect;

@Aspect
abstract class BaseAspect {

    protected Object aroundReport(ProceedingJoinPoint joinPoint) throws Throwable {
        CallTimer timer = new CallTimer();
        timer.start();
        CallRecord record = CallRecord.create(getCategory(), joinPoint);
        Object result;

        try {
            timer.resume();
            result = joinPoint.proceed();
            timer.pause();
        } catch (Throwable t) {
            // On failure the stack trace text becomes the record's exception info and the record
            // is submitted with the extra true flag. The original throwable is then rethrown, so
            // callers see the same failure.
            try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
                t.printStackTrace(new PrintStream(baos));
                record.setExceptionInfo(baos.toString());
            } catch (IOException ignored) {
            }
            IntrospectionCollector.INSTANCE.submit(record, true);
            throw t;
        }

        record.recordReturnValue(result);
        IntrospectionCollector.INSTANCE.submit(record);
        timer.stop();
        return result;
    }

    abstract VarysCategory getCategory();
}
