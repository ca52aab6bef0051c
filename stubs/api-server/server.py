#!/usr/bin/env python3
"""Plain stand-in for the app's API server (InterFaceConst.BASEURL), for running the app here.

Answers every request (POST form or GET) for path P with the JSON file api-server/P.json beside
this script (e.g. /api/users/products -> api/users/products.json), and 404 with a JSON error for
any other path. Logs each request's path and the form it was sent. The app reaches it through the
setting -Dapi.base=http://127.0.0.1:PORT/.

Usage: server.py [PORT]   (0 or none: a free port; the chosen port is printed as "PORT n")
"""
import json
import os
import re
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

ROOT = os.path.dirname(os.path.abspath(__file__))


class Handler(BaseHTTPRequestHandler):
    def answer(self):
        url = urlsplit(self.path)
        path = re.sub('/+', '/', url.path).strip('/')
        length = int(self.headers.get('Content-Length') or 0)
        body = self.rfile.read(length).decode('utf-8', 'replace') if length else url.query
        form = dict(parse_qsl(body)) if 'multipart' not in (self.headers.get('Content-Type') or '') else '(multipart)'
        file = os.path.normpath(os.path.join(ROOT, path + '.json'))
        found = path and file.startswith(ROOT + os.sep) and os.path.isfile(file)
        sys.stderr.write('%s /%s %s %s\n' % (self.command, path, 200 if found else 404, json.dumps(form, ensure_ascii=False)))
        if found:
            with open(file, 'rb') as f:
                data = f.read()
            code = 200
        else:
            data = json.dumps({'code': '404', 'msg': 'no answer for /' + path}).encode()
            code = 404
        self.send_response(code)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    do_GET = answer
    do_POST = answer

    def log_message(self, fmt, *args):
        pass


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 0
    server = ThreadingHTTPServer(('127.0.0.1', port), Handler)
    print('PORT %d' % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
